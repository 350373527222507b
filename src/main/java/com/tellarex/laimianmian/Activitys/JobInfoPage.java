/*
 * Job detail screen used both by applicants browsing a job and by the job's owner managing it. The
 * intent's status extra decides the role: when it is non-empty, the bottom actions edit, close,
 * delete or reopen the job; when it is empty, they go through handleLoginAction to log in, pick an
 * interview time or open the action dialog. Every onResume rebinds the views, sets button
 * visibility from status, login and role, and fires three POST requests whose results go to
 * callback classes given this activity. Each request body is a map serialized to JSON and sent as
 * one form field named data.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.CustomView.Nine_sixteenImg;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.PopupActionCallback;
import com.tellarex.laimianmian.signal.PopupHelper;
import com.tellarex.share.util.ShareSDKUtil;
import com.json.core.JsonConverter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own click listener for the share button and both action layouts, and as the
 * PopupActionCallback that receives the date and time chosen in PopupHelper's picker.
 */
public class JobInfoPage extends SignalBaseActivity implements View.OnClickListener, PopupActionCallback {

    // basic info
    TextView jobNameText;
    TextView jobSalaryText;
    TextView jobExpText;
    TextView jobEducationText;
    TextView jobAddressText;

    // detail info
    private TextView detailText1;
    private TextView detailText3;
    private TextView detailText2;
    private TextView detailText4;
    private TextView detailText5;
    private TextView detailText6;
    private TextView detailText7;
    private TextView detailText8;
    private TextView detailText9;
    private TextView detailText10;
    // detail info values
    TextView valueText1;
    TextView valueText2;
    TextView valueText3;
    TextView valueText4;
    TextView valueText5;
    TextView valueText6;
    TextView valueText7;
    TextView valueText8;

    // company info views
    CircularImageView companyLogo;
    TextView companyNameText;
    TextView companyDescText;
    LinearLayout companyLayout;
    LinearLayout statsLayout;
    TextView statsText1;
    TextView statsText2;
    TextView statsText3;
    TextView statsText4;

    // applicant info views
    TextView likeCountText;
    private TextView applicantText2;
    private TextView applicantText3;
    private TextView applicantText4;
    CircularImageView publisherAvatar;
    TextView publisherName;
    TextView publisherTitle;
    TextView publishCountText;
    private TextView applicantDesc;
    private ListView applicantListView;

    /**
     * Null or empty means an applicant view. "0", "1" and "2" select owner icons and owner
     * actions, while "-1" and "-2" are matched without changing any icon.
     */
    String status;

    // job status view
    private View statusIndicator1;
    private View statusIndicator2;
    private View statusIndicator3;
    ImageView statusIcon1;
    private ImageView statusIcon2;

    // common views & values
    private ImageView shareButton;
    private ImageView closeButton;
    private ImageView countButton;
    LinearLayout bottomBar;
    RelativeLayout headerLayout;
    RelativeLayout publisherRow;
    Nine_sixteenImg banner;

    // action dialogs
    PopupWindow actionPopup;
    /**
     * One popup field per dialog kind; each show method replaces its field with a new window every
     * time it runs.
     */
    PopupWindow closeOrDeletePopup;
    PopupWindow confirmPopup;
    private LinearLayout actionLayout1;
    LinearLayout actionLayout2;

    // parameters from intent
    String jobId;
    /**
     * Only the exact value "yes" matters: onResume then makes the bottom bar invisible after all
     * other visibility rules have run.
     */
    String isShare;

    // other vars
    private ArrayList applicantList;
    /**
     * Filled with detailText1 to detailText10 in numeric order, so index i holds detailText(i+1)
     * whatever the field declaration order.
     */
    ArrayList detailViews = new ArrayList();

    SharedPreferences prefs;
    String token;
    JsonConverter gson = new JsonConverter();
    /**
     * Static handle set to the latest instance in onCreate, reachable from other classes without a
     * reference to the activity.
     */
    public static JobInfoPage instance = null;

    /**
     * Posts token, job id and app version to ApiUrls.publishJobInfo. The version becomes a string
     * by concatenation with an empty string, and the reply goes to JobInfoUserCallback.
     */
    private void loadPublisherInfo() {
        Map params = new HashMap();
        params.put("token", token);
        params.put("id", jobId);
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String data = gson.toJson(params);
        OkHttpUtils.post()
                .url(ApiUrls.publishJobInfo)
                .addParams("data", data)
                .build()
                .execute(new JobInfoUserCallback(this));
    }

    /**
     * Sends the same request body as loadPublisherInfo, but to ApiUrls.jobDetailInfo, and
     * JobInfoDescribeCallback handles the reply.
     */
    private void loadJobDescription() {
        Map params = new HashMap();
        params.put("token", token);
        params.put("id", jobId);
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String data = gson.toJson(params);
        OkHttpUtils.post()
                .url(ApiUrls.jobDetailInfo)
                .addParams("data", data)
                .build()
                .execute(new JobInfoDescribeCallback(this));
    }

    /**
     * Picker results arrive here and go straight to submitInterview, together with the popup that
     * produced them.
     */
    @Override
    public void handleAction(PopupWindow popup, String date, String time) {
        submitInterview(popup, date, time);
    }

    private void submitInterview(PopupWindow popup, String date, String time){

        // Only the first five characters of the picker's date string are kept, and the month is
        // read from the first two of them.
        String s1 = date.substring(0, 5);
        if(s1.length()==4){
            Integer.valueOf(s1.substring(0,1));
            s1.substring(1,2);
        }else{
            Integer.valueOf(s1.substring(0,2));
            s1.substring(2,3);
        }
        s1.split("月");
        Calendar now = Calendar.getInstance();
        // Rolls the year forward when the chosen month is earlier than the current month. Picking
        // month 02 while the current month is 11 gives 2 < 11, so the request uses the current
        // year plus one.
        int year = now.get(Calendar.YEAR) + (Integer.valueOf(s1.substring(0, 2)) < now.get(Calendar.MONTH) + 1 ? 1 : 0);
        // Joining the year to s1 and splitting on 月 yields the date parts. For s1 "12月05", the
        // string YYYY-12月05 splits into YYYY-12 and 05, which gives YYYY-12-05.
        String[] day = (year + "-" + s1).split("月");
        String interviewDate = day[0] + "-" + day[1];
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", jobId);
        // These codes differ from the 10 and 11 that sendInvitation sends, though both post to
        // saveUserInterview. JobInviteCallback receives the popup along with the reply.
        params.put("flow", "20");
        params.put("status", "20");
        params.put("interviewDate", interviewDate);
        params.put("interviewTime", time);
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String data = gson.toJson(params);
        OkHttpUtils.post()
                .url(ApiUrls.saveUserInterview)
                .addParams("data", data)
                .build()
                .execute(new JobInviteCallback(this, popup));
    }

    /**
     * Gate for applicant actions. An empty saved mobile number shows a dialog with cancel and call
     * buttons. Role 1 with edit status "0" opens the action dialog when close is true, or the
     * date-time picker otherwise. Role 1 with any other edit status shows the resume prompt, and
     * any other role just hides the bottom bar.
     */
    private void handleLoginAction(boolean close) {
        if (AppPrefs.getMobile(this).equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.job_info_need_login, null);
            TextView cancelButton = (TextView) v.findViewById(R.id.job_info_login_cancel);
            TextView callButton = (TextView) v.findViewById(R.id.job_info_call_phone_button);
            builder.setView(v);
            // Listeners are attached after show() so they can be given the dialog instance it
            // returns.
            AlertDialog dialog = builder.show();
            cancelButton.setOnClickListener(new JobInfoDialogDismissListener(this, dialog));
            callButton.setOnClickListener(new JobInfoCallPhoneClickListener(this, dialog));
        }else if(AppPrefs.getCurrRole(this) == 1){
            String editStatus = AppPrefs.getEditStatus(this);
            if(editStatus.equals("0")){
                if (close) {
                    showActionDialog();
                } else {
                    PopupHelper.showDateTimePicker(this, this);
                }
            }else{
                showResumeMissingDialog();
            }
        }else{
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the token from AppPrefs directly, so the "0" fallback set in initViews does not apply
     * here. It sends the id under jobId rather than id, sends no version, and passes the requested
     * status to JobPublishCallback.
     */
    final void updateJobStatus(int status) {
        Map params = new HashMap();
        params.put("token", AppPrefs.getToken(this));
        params.put("jobId", jobId);
        params.put("status", status + "");
        String data = gson.toJson(params);
        OkHttpUtils.post()
                .url(ApiUrls.updateJobStatus)
                .addParams("data", data)
                .build()
                .execute(new JobPublishCallback(this, status));

    }

    /**
     * loadJobBaseInfo and loadCompanyInfo send identical parameters, including exeBtn, to different
     * endpoints.
     */
    private void loadJobBaseInfo() {
        Map params = new HashMap();
        params.put("token", token);
        params.put("id", jobId);
        params.put("exeBtn", "1");
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String data = gson.toJson(params);
        OkHttpUtils.post()
                .url(ApiUrls.jobBaseInfo)
                .addParams("data", data)
                .build()
                .execute(new JobInfoCallback(this));
    }

    /**
     * Package-private and not among the loads started in onResume, so within this class nothing
     * fills the company block; another class in the package has to call it.
     */
    final void loadCompanyInfo() {
        Map params = new HashMap();
        params.put("token", token);
        params.put("id", jobId);
        params.put("exeBtn", "1");
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String data = gson.toJson(params);
        OkHttpUtils.post()
                .url(ApiUrls.jobCompanyInfo)
                .addParams("data", data)
                .build()
                .execute(new JobCompanyInfoCallback(this));
    }

    /**
     * Runs on every onResume, so every lookup and listener assignment is repeated each time the
     * page comes to the front. It also resolves the token that the requests use.
     */
    private void initViews() {
        //job status view
        statusIcon1 = (ImageView) findViewById(R.id.action_icon1);
        statusIcon2 = (ImageView) findViewById(R.id.action_icon2);
        statusIndicator1 = findViewById(R.id.status_icon1);
        statusIndicator2 = findViewById(R.id.status_icon2);
        statusIndicator3 = findViewById(R.id.status_icon3);

        publisherRow = (RelativeLayout)findViewById(R.id.applicant_details);
        headerLayout = (RelativeLayout)findViewById(R.id.theme_header);
        actionLayout1 = (LinearLayout) findViewById(R.id.action_layout1);
        actionLayout1.setOnClickListener(this);
        actionLayout2 = (LinearLayout) findViewById(R.id.action_layout2);
        actionLayout2.setOnClickListener(this);
        // Status sets both stage icons for "0", "1" and "2"; "-1", "-2" and any other value leave
        // the layout's own icons in place.
        if (status != null && !status.equals("")) {
            switch (status) {
                case "0":
                    statusIcon1.setImageResource(R.drawable.icon_i_stage1);
                    statusIcon2.setImageResource(R.drawable.icon_wait);
                    break;
                case "1":
                    statusIcon1.setImageResource(R.drawable.icon_i_stage1);
                    statusIcon2.setImageResource(R.drawable.icon_1stage1);
                    break;
                case "2":
                    statusIcon1.setImageResource(R.drawable.icon_i_stage1);
                    statusIcon2.setImageResource(R.drawable.icon_2stage2);
                    break;
                case "-1":
                    break;
                case "-2":
                    break;
            }
        }
        bottomBar = (LinearLayout) findViewById(R.id.action_bottom_bar);
        applicantList = new ArrayList();
        getSharedPreferences("Allapp", MODE_APPEND);
        // An empty token is replaced by "0", so requests built from this field never send an empty
        // token.
        token = AppPrefs.getToken(this);
        if (token.equals("")) {
            token = "0";
        }
        closeButton = (ImageView) findViewById(R.id.title_bar_close_button);
        closeButton.setOnClickListener(new JobInfoCloseClickListener(this));
        countButton = (ImageView) findViewById(R.id.title_bar_count_button);
        countButton.setOnClickListener(new JobInfoCountClickListener(this));
        shareButton = (ImageView) findViewById(R.id.title_bar_share_button);
        shareButton.setOnClickListener(this);
        banner = (Nine_sixteenImg) findViewById(R.id.theme_banner);
        int w = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.width = w;
        lp.height = w * 0;
        banner.setLayoutParams(lp);
        banner.setMaxWidth(w);
        jobNameText = (TextView) findViewById(R.id.job_name_text);
        jobSalaryText = (TextView) findViewById(R.id.job_salary_text);
        jobExpText = (TextView) findViewById(R.id.job_exp_text);
        jobEducationText = (TextView) findViewById(R.id.job_education_text);
        jobAddressText = (TextView) findViewById(R.id.job_address_text);
        detailText1 = (TextView) findViewById(R.id.detail_text_1);
        detailText2 = (TextView) findViewById(R.id.detail_text_2);
        detailText3 = (TextView) findViewById(R.id.detail_text_3);
        detailText4 = (TextView) findViewById(R.id.detail_text_4);
        detailText5 = (TextView) findViewById(R.id.detail_text_5);
        detailText6 = (TextView) findViewById(R.id.detail_text_6);
        detailText7 = (TextView) findViewById(R.id.detail_text_7);
        detailText8 = (TextView) findViewById(R.id.detail_text_8);
        detailText9 = (TextView) findViewById(R.id.detail_text_9);
        detailText10 = (TextView) findViewById(R.id.detail_text_10);
        detailViews.add(detailText1);
        detailViews.add(detailText2);
        detailViews.add(detailText3);
        detailViews.add(detailText4);
        detailViews.add(detailText5);
        detailViews.add(detailText6);
        detailViews.add(detailText7);
        detailViews.add(detailText8);
        detailViews.add(detailText9);
        detailViews.add(detailText10);
        valueText1 = (TextView) findViewById(R.id.detail_text2_1);
        valueText2 = (TextView) findViewById(R.id.detail_text2_2);
        valueText3 = (TextView) findViewById(R.id.detail_text2_3);
        valueText4 = (TextView) findViewById(R.id.detail_text2_4);
        valueText5 = (TextView) findViewById(R.id.detail_text_language);
        valueText6 = (TextView) findViewById(R.id.detail_text_bonus);
        valueText7 = (TextView) findViewById(R.id.detail_text_major);
        valueText8 = (TextView) findViewById(R.id.detail_text_skill);
        companyLayout = (LinearLayout) findViewById(R.id.com_info_layout);
        companyLogo = (CircularImageView) findViewById(R.id.company_logo_image);
        companyNameText = (TextView) findViewById(R.id.company_name_text);
        companyDescText = (TextView) findViewById(R.id.company_desc_text);
        statsLayout = (LinearLayout) findViewById(R.id.com_status_layout);
        statsText1 = (TextView) findViewById(R.id.company_sub_text_1);
        statsText2 = (TextView) findViewById(R.id.company_sub_text_2);
        statsText3 = (TextView) findViewById(R.id.company_sub_text_3);
        statsText4 = (TextView) findViewById(R.id.company_sub_text_4);
        likeCountText = (TextView) findViewById(R.id.invitation_text_1);
        applicantText2 = (TextView) findViewById(R.id.invitation_text_2);
        applicantText3 = (TextView) findViewById(R.id.invitation_text_3);
        applicantText4 = (TextView) findViewById(R.id.invitation_text_4);
        publisherAvatar = (CircularImageView) findViewById(R.id.com_icon);
        publisherName = (TextView) findViewById(R.id.user_name_text);
        publisherTitle = (TextView) findViewById(R.id.invite_time_text);
        publishCountText = (TextView) findViewById(R.id.invitation_status_text);
        applicantDesc = (TextView) findViewById(R.id.company_name_half);
        applicantListView = (ListView) findViewById(R.id.invitation_list);

    }

    /**
     * Posts flow 10 and status 11 to saveUserInterview, using the field token, which is "0" when
     * none is saved. JobInterestCallback handles the reply.
     */
    final void sendInvitation() {
        Map params = new HashMap();
        params.put("token", token);
        params.put("id", "" + jobId);
        params.put("flow", "10");
        params.put("status", "11");
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String data = gson.toJson(params);
        OkHttpUtils.post()
                .url(ApiUrls.saveUserInterview)
                .addParams("data", data)
                .build()
                .execute(new JobInterestCallback(this));

    }

    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.title_bar_share_button:
                // Without a cached company logo, the share dialog opens at once. Otherwise Glide
                // loads the logo as a bitmap and JobInfoShareImageTarget takes over when it
                // arrives.
                if (AppPrefs.getJobComLogo(this).equals("")) {
                    ShareSDKUtil.showDialog(getSupportFragmentManager(), new JobInfoShareCallback(this));
                } else {
                    Glide.with(this).load(AppPrefs.getJobComLogo(this)).asBitmap().into(new JobInfoShareImageTarget(this));
                }
                return;
            case R.id.action_layout1:
                // Owners go to the job editor with the id under editJobid. Applicants go through
                // handleLoginAction with close false, which for a logged-in role 1 user with edit
                // status "0" leads to the date-time picker.
                if (status != null && !status.equals("")) {
                    Intent toJobEditor = new Intent(this, JobManageReleaseJob.class);
                    toJobEditor.putExtra("editJobid", jobId);
                    startActivity(toJobEditor);
                } else {
                    handleLoginAction(false);
                }
                return;
            case R.id.action_layout2:
                if (status != null && !status.equals("")) {
                    // Maps status to an action: "0" asks to delete (type 2), "1" asks to close
                    // (type 1), "2" calls updateJobStatus(1) directly, and any other value does
                    // nothing.
                    switch (status) {
                        case "0":
                            index = 0;
                            break;
                        case "1":
                            index = 1;
                            break;
                        case "2":
                            index = 2;
                            break;
                        default:
                            index = -1;
                    }
                    switch (index) {
                        case 0:
                            showCloseOrDeleteDialog(2);
                            return;
                        case 1:
                            showCloseOrDeleteDialog(1);
                            return;
                        case 2:
                            updateJobStatus(1);
                            return;
                        default:
                            return;
                    }
                } else {
                    // Applicants pass close true, which leads to the action dialog instead of the
                    // picker.
                    handleLoginAction(true);
                }
        }
    }

    /**
     * Builds a focusable bottom popup with full width (-1) and wrapped height (-2). Type 1 words
     * it as closing the job and any other type as deleting it, and the same type is handed to
     * JobInfoConfirmClickListener.
     */
    public void showCloseOrDeleteDialog(int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_company, null);
        closeOrDeletePopup = new PopupWindow(contentView, -1, -2, true);
        closeOrDeletePopup.setContentView(contentView);
        TextView titleText = (TextView) contentView.findViewById(R.id.apply_list_item_tip1);
        titleText.setText("提示");
        TextView cancelButton = (TextView) contentView.findViewById(R.id.apply_list_item_tip_cancel_button);
        cancelButton.setText("取消");
        TextView confirmButton = (TextView) contentView.findViewById(R.id.apply_list_item_tip_continue_button);
        confirmButton.setText("确定");
        TextView tipText1 = (TextView) contentView.findViewById(R.id.apply_list_item_tip2);
        if (type == 1) {
            tipText1.setText("是否关闭该职位");
        } else {
            tipText1.setText("是否删除该职位");
        }
        TextView tipText2 = (TextView) contentView.findViewById(R.id.apply_list_item_tip3);
        tipText2.setText("");
        confirmButton.setOnClickListener(new JobInfoConfirmClickListener(this, type));
        cancelButton.setOnClickListener(new JobInfoDismissClickListener(this));
        closeOrDeletePopup.setOutsideTouchable(true);
        // Setting a background drawable lets outside touches dismiss the popup on older Android
        // releases.
        closeOrDeletePopup.setBackgroundDrawable(new BitmapDrawable());
        View v = getWindow().getDecorView();
        closeOrDeletePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Uses the same layout as the close/delete dialog, worded as a prompt to publish a resume
     * first. handleLoginAction shows it to role 1 users whose edit status is not "0".
     */
    public void showResumeMissingDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_company, null);
        confirmPopup = new PopupWindow(contentView, -1, -2, true);
        confirmPopup.setContentView(contentView);
        TextView titleText = (TextView) contentView.findViewById(R.id.apply_list_item_tip1);
        titleText.setText("提示");
        TextView cancelButton = (TextView) contentView.findViewById(R.id.apply_list_item_tip_cancel_button);
        cancelButton.setText("再逛逛");
        TextView confirmButton = (TextView) contentView.findViewById(R.id.apply_list_item_tip_continue_button);
        confirmButton.setText("去发布");
        TextView tipText1 = (TextView) contentView.findViewById(R.id.apply_list_item_tip2);
        tipText1.setText("你还没有发布简历，先去[个人中心] > [我的简历] ");
        TextView tipText2 = (TextView) contentView.findViewById(R.id.apply_list_item_tip3);
        tipText2.setText("去编辑并发布简历?");
        confirmButton.setOnClickListener(new JobInfoMineClickListener(this));
        cancelButton.setOnClickListener(new JobInfoDismissMineClickListener(this));
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable());
        View v = getWindow().getDecorView();
        confirmPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only stores the intent extras; views and requests are set up in onResume, which follows
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_info);
        instance = this;
        status = getIntent().getStringExtra("status");
        jobId = getIntent().getStringExtra("jobId");
        isShare = getIntent().getStringExtra("isShare");
    }

    /**
     * Replaces the extras when the activity is reused. onResume runs afterwards and reloads
     * everything for the new job.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        status = intent.getStringExtra("status");
        jobId = intent.getStringExtra("jobId");
        isShare = intent.getStringExtra("isShare");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        // Owners see both share and the bottom bar. Applicants without a saved mobile number see
        // the bar but not share, role 2 loses the bar but keeps share, and everyone else sees
        // both.
        if (status != null && !status.equals("")) {
            shareButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else if (AppPrefs.getMobile(this).equals("")) {
            bottomBar.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
        } else if (AppPrefs.getCurrRole(this) == 2) {
            bottomBar.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
        loadJobBaseInfo();
        loadJobDescription();
        loadPublisherInfo();
        // Checked after the loads start, so a shared page hides the bottom bar whatever the
        // branches above chose.
        if (isShare != null && isShare.equals("yes")) {
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses the dialog layout without setting any text, so the layout's own texts show. Confirm
     * goes to JobInfoActionClickListener and cancel goes to JobInfoDismissInterestClickListener.
     */
    public void showActionDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_company, null);
        actionPopup = new PopupWindow(contentView, -1, -2, true);
        actionPopup.setContentView(contentView);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.apply_list_item_tip_cancel_button);
        TextView confirmButton = (TextView) contentView.findViewById(R.id.apply_list_item_tip_continue_button);
        cancelButton.setOnClickListener(new JobInfoDismissInterestClickListener(this));
        confirmButton.setOnClickListener(new JobInfoActionClickListener(this));
        View v = getWindow().getDecorView();
        actionPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

}
