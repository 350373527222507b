/*
 * Shows one candidate's résumé and lets the viewer act on it. onCreate reads the candidate ids
 * from the launching intent and the viewer's token, userId and comId from the "Allapp"
 * preferences. It then binds the views in initViews, sets the bottom bar and chat icon by login
 * state and role, and fires seven independent asynchronous POSTs whose callback classes fill the
 * page. The bottom-bar buttons first load the company's job list into jobTitles and jobIdMap. The
 * popups built from those lists lead to updateJobStatus or, through showTimePicker, to
 * scheduleInterview, and both of those post to saveBossInterview, with one-element arrays carrying
 * picker selections between the listener objects.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.CustomView.Nine_sixteenImg;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.share.util.ShareSDKUtil;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 候选人详细信息界面
 */
public class TalentsInfo extends BaseActivity implements View.OnClickListener {
    //跟服务器交互的身份ID
    private int userId;
    /**
     * Read in onCreate from the "Allapp" preferences, falling back to "0" when absent; it is sent
     * as the token field of every request built in this class.
     */
    String token;

    //简历信息
    private int comId;  //求职公司id
    /**
     * Taken from the "resumeUserId" extra. The four section loaders send it under the key
     * resumeId, while loadResumeSections, loadLikeCount and addBossBehaviorTag send it as
     * resumeUserId.
     */
    String resumeUserId;  //求职者的userId
    /**
     * From the "resumeId" extra; only addBossBehaviorTag and loadResumeSections put it in a
     * request body.
     */
    String resumeId;
    private String imgUrl; //个人信息中的imgUrl
    //分享测试参数
    String ideaId;
    /**
     * The "isShare" extra; the value "yes" hides the bottom bar at the end of onCreate, after the
     * role-based choice has been made.
     */
    String shareFlag;
    //职位列表
    ArrayList<String> jobTitles;
    //职位标题和职位ID的映射
    Map<String, String> jobIdMap;
    ArrayList<TextView> userTagLabels;  //展示用户标签的控件
    //标签控件
    private ArrayList<TextView> tagViews = new ArrayList<>();
    //PopupWindows集合
    PopupWindow optionsPopup, appointmentPopup, timePopup, noJobPopup;

    //界面控件集合
    ImageView backButton;
    /**
     * Shown whenever a mobile number is stored; a click reaches the bossChat case of onClick,
     * which leads to the share dialog.
     */
    private ImageView chatIcon;
    LinearLayout bottomBar;   //底部底栏
    LinearLayout jobListButton;

    //共享gson
    Gson gson = new Gson();
    /**
     * Used only by updateJobStatus; every other request body here is serialised with gson.
     */
    private Gson privateGson = new Gson();

    //页面控件
    private View dividerView;   //地址和时间的分割线

    //部分获取的数据
    Nine_sixteenImg coverImage; // 视频的预览封面
    CircularImageView avatarImage;  //人像
    ImageView sexIcon;  //性别标识
    TextView tvName, tvAge, tvLikeCount;  //姓名  年龄  点赞数
    private TextView tvUserTag1, tvUserTag2;    //用户标签
    ImageView shareIcon;
    private ImageView callIcon;
    TextView tvJobYear, tvEduName, tvLocation;  //工作年限  学历  所在地区
    TextView tvJobName, tvSalary, tvJobStatus, tvExpectedJob, tvCity;  // 职位  薪资  求职状态  期望职位  城市
    private TextView tvTag1, tvTag2, tvTag3;  // 标签
    TextView tvSectionTitle;      //部分标题

    // 优势与技能
    View sectionDivider1, sectionDivider2;
    RecyclerView jobExperienceList;
    ArrayList workList = new ArrayList<>();
    View sectionDivider3, sectionDivider4;
    RecyclerView projectExperienceList;
    ArrayList projectImages = new ArrayList<>();
    ArrayList projectEntries = new ArrayList<>();
    RecyclerView eduExperienceList;
    ArrayList educationEntries = new ArrayList<>();

    private LinearLayout callButton;
    int likeOffset = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talents_info);
        // The extras are read before initViews and before the requests below, which all use these
        // fields; a missing extra leaves its field null.
        resumeUserId = getIntent().getStringExtra("resumeUserId");
        imgUrl = getIntent().getStringExtra("imgURL");
        resumeId = getIntent().getStringExtra("resumeId");

        //分享所需值的初始化
        ideaId = getIntent().getStringExtra("idid");
        shareFlag = getIntent().getStringExtra("isShare");

        //初始化用户身份参数
        SharedPreferences sharedPreferences = getSharedPreferences("Allapp", MODE_APPEND);
        token = sharedPreferences.getString("token", "0");
        userId = sharedPreferences.getInt("userId", 0);
        comId = sharedPreferences.getInt("comId", 0);
        //后退按钮
        backButton = (ImageView) findViewById(R.id.btn_back);
        //界面控件初始化
        initViews();
        // initViews must have run, because bottomBar and chatIcon are only assigned there. With no
        // stored mobile the bar stays and chat is hidden; role 1 hides the bar and shows chat; any
        // other role shows both.
        if (AppPrefs.getMobile(this).equals("")) {   //处于未登录且未手机验证状态
            bottomBar.setVisibility(View.VISIBLE);
            chatIcon.setVisibility(View.INVISIBLE);
        } else {
            if (AppPrefs.getCurrRole(this) == 1) {  //boss身份
                bottomBar.setVisibility(View.GONE);
                chatIcon.setVisibility(View.VISIBLE);
            } else {  //求职者身份
                bottomBar.setVisibility(View.VISIBLE);
                chatIcon.setVisibility(View.VISIBLE);
            }
        }

        //添加boss行为标签
        addBossBehaviorTag();
        //获取点赞数
        loadLikeCount();
        //获取个人简历
        loadResumeSections();
        //获取优势与技能
        loadStrengthsAndSkills();
        //获取工作经历
        loadJobExperience();
        //获取项目经验
        loadProjectExperience();
        //获取教育经历
        loadEduExperience();

        // Checked after the role branch, so a shared launch hides the bar whatever was chosen
        // above; a null flag keeps that choice.
        if (shareFlag != null && shareFlag.equals("yes")) {
            bottomBar.setVisibility(View.GONE);
        }
    }


    /**
     * 给界面控件初始化
     */
    private void initViews() {
        //底部栏并控制显示
        callButton = (LinearLayout) findViewById(R.id.bossContact);
        callButton.setOnClickListener(this);
        jobListButton = (LinearLayout) findViewById(R.id.btn_add_resume);
        jobListButton.setOnClickListener(this);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        // userTagLabels is recreated on every call, unlike tagViews, which is created with the field.
        // Calling initViews twice would list each tag view twice.
        userTagLabels = new ArrayList<TextView>();
        //下方
        callIcon = (ImageView) findViewById(R.id.bossTel);
        callIcon.setOnClickListener(new TalentsInfoCloseListener(this));

        shareIcon = (ImageView) findViewById(R.id.share_icon);
        chatIcon = (ImageView) findViewById(R.id.bossChat);
        chatIcon.setOnClickListener(this);
        coverImage = (Nine_sixteenImg) findViewById(R.id.img_cover);
        avatarImage = (CircularImageView) findViewById(R.id.img_avatar);
        sexIcon = (ImageView) findViewById(R.id.img_auth);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAge = (TextView) findViewById(R.id.tv_age);
        // The like count is written to the view with id tv_gender and the job status to tv_phone;
        // the field-to-id pairings here, not the id names, decide where each value appears.
        tvLikeCount = (TextView) findViewById(R.id.tv_gender);
        tvJobStatus = (TextView) findViewById(R.id.tv_phone);

        tvUserTag1 = (TextView) findViewById(R.id.tv_time1);
        // The order in userTagLabels follows the layout: tvUserTag1 first, then tvUserTag2.
        userTagLabels.add(tvUserTag1);
        tvUserTag2 = (TextView) findViewById(R.id.tv_time2);
        userTagLabels.add(tvUserTag2);

        // Same rule: tvJobYear drives tv_salary and tvEduName drives tv_work_years.
        tvJobYear = (TextView) findViewById(R.id.tv_salary);
        tvEduName = (TextView) findViewById(R.id.tv_work_years);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        dividerView = findViewById(R.id.line2);

        // tvJobName is bound to tv_email, tvSalary to tv_education and tvCity to tv_intro.
        tvJobName = (TextView) findViewById(R.id.tv_email);
        tvSalary = (TextView) findViewById(R.id.tv_education);
        tvExpectedJob = (TextView) findViewById(R.id.tv_expected_job);
        tvCity = (TextView) findViewById(R.id.tv_intro);

        tvTag1 = (TextView) findViewById(R.id.tv_tag1);
        tagViews.add(tvTag1);
        tvTag2 = (TextView) findViewById(R.id.tv_tag2);
        tagViews.add(tvTag2);
        tvTag3 = (TextView) findViewById(R.id.tv_tag3);
        tagViews.add(tvTag3);

        sectionDivider1 = findViewById(R.id.divider1);
        tvSectionTitle = (TextView) findViewById(R.id.tv_section_title);
        sectionDivider2 = findViewById(R.id.divider2);
        // The skills list view is held in jobExperienceList, the works list in
        // projectExperienceList and comment_list in eduExperienceList.
        jobExperienceList = (RecyclerView) findViewById(R.id.strength_skills_list);
        sectionDivider3 = findViewById(R.id.divider3);
        projectExperienceList = (RecyclerView) findViewById(R.id.strength_works_list);
        sectionDivider4 = findViewById(R.id.divider4);
        eduExperienceList = (RecyclerView) findViewById(R.id.comment_list);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored fields change: no request is reissued, the views keep the earlier
        // résumé, and getIntent() still returns the first intent because setIntent is not called.
        resumeUserId = intent.getStringExtra("resumeUserId");
        imgUrl = intent.getStringExtra("imgURL");
        resumeId = intent.getStringExtra("resumeId");

        //分享所需值的初始化
        ideaId = intent.getStringExtra("idid");
        shareFlag = intent.getStringExtra("isShare");
    }

    /**
     * Posts flow and status "10" for the job picked by title. jobIdMap exists only after
     * loadJobList has run, so an earlier call throws a NullPointerException. The userId sent is
     * the "talentUserId" preference, not resumeUserId, and TalentsFollowCallback handles the
     * reply.
     */
    void updateJobStatus(String jobTitle) {
        String jobId = jobIdMap.get(jobTitle);
        SharedPreferences sp = getSharedPreferences("Allapp", MODE_APPEND);
        String iFollow = sp.getString("talentUserId", "");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("jobId", jobId);
        params.put("userId", iFollow);
        params.put("flow", "10");
        params.put("status", "10");
        params.put("version", AppPrefs.getVersionCode(this) + "");

        String data = privateGson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.saveBossInterview)
                .addParams("data", data)
                .build()
                .execute(new TalentsFollowCallback(this));
    }

    /**
     * 更新指定职位的状态，发出面试邀请
     *
     * @param jobTitle 职位标题
     */
    final void scheduleInterview(String dateTime, String timeSlot, String jobTitle) {
        // Keeps the first five characters. For a zero-padded MM月dd日 label this is MM月dd, for
        // example 03月15; a dateTime shorter than five characters makes substring throw.
        String date = dateTime.substring(0, 5);
        int dateNum;
        String itemSepara;
        // A five-character prefix takes the else branch and parses two month digits, so 03 gives
        // dateNum 3, and itemSepara holds the character after the month.
        if (date.length() == 4) {
            dateNum = Integer.valueOf(date.substring(0, 1));
            itemSepara = date.substring(1, 2);
        } else {
            dateNum = Integer.valueOf(date.substring(0, 2));
            itemSepara = date.substring(2, 3);
        }

        //可选日期为今天起的7天，月份小于当前月份时属于下一年
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. The dates offered lie within the coming
        // week, so a month below the current one belongs to next year: month 1 picked while the
        // current month is 12 increments year.
        if (dateNum < calendar.get(Calendar.MONTH) + 1) {
            year++;
        }
        String res = year + "-" + date;
        // The string is year-MM月dd, so splitting on 月 yields two parts, such as year-03 and 15;
        // rejoined with a dash they form the yyyy-MM-dd value sent as interviewDate.
        String mnths[] = res.split("月");

        String times = mnths[0] + "-" + mnths[1];


        // Same job lookup and userId source as updateJobStatus, but with flow and status "20", the
        // interview date and the time slot; InterviewCallback handles the reply.
        String jobId = jobIdMap.get(jobTitle);
        SharedPreferences sp = getSharedPreferences("Allapp", MODE_APPEND);
        String iFollow = sp.getString("talentUserId", "");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("jobId", jobId);
        params.put("userId", iFollow);
        params.put("flow", "20");
        params.put("status", "20");
        params.put("interviewDate", times);
        params.put("interviewTime", timeSlot);
        params.put("version", AppPrefs.getVersionCode(this) + "");

        String data = gson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.saveBossInterview)
                .addParams("data", data)
                .build()
                .execute(new InterviewCallback(this));
    }

    /**
     * Replaces jobTitles and jobIdMap with empty collections before the request is sent, so a
     * popup built before the callback fills them sees empty lists. onClick passes true from the
     * invite button and false from the contact button, and the flag is only handed on to
     * TalentsJobListCallback.
     */
    private void loadJobList(boolean isInterview) {
        //职位列表和所有职位id的数据初始化
        jobTitles = new ArrayList<String>();
        jobIdMap = new HashMap<String, String>();
        //请求公司的job列表
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("comId", comId);
        params.put("version", AppPrefs.getVersionCode(this) + "");

        String data = gson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.jobPublishList)
                .addParams("data", data)
                .build()
                .execute(new TalentsJobListCallback(this, isInterview));
    }

    /**
     * Sends both résumé ids. _timestamp carries an empty string when no mobile is stored and a
     * fixed non-empty string otherwise.
     */
    private void addBossBehaviorTag() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("resumeUserId", resumeUserId);
        params.put("resumeId", resumeId);
        params.put("version", AppPrefs.getVersionCode(this) + "");

        if (AppPrefs.getMobile(this).equals("")) {    //当前处于未登录状态的时候，关联参数可以为空
            params.put("_timestamp", "");
        } else {
            params.put("_timestamp", "yoyoyo");
        }

        String data = gson.toJson(params);

        //执行该请求并且接收回调
        OkHttpUtils
                .post()
                .url(ApiUrls.addBossBehaviorTag)
                .addParams("data", data)
                .build()
                .execute(new TalentsInfoCallback(this));
    }

    /**
     * builder.show() builds the dialog, displays it and returns it; that instance goes to both
     * listeners so either can dismiss it. onClick reaches this only when no mobile is stored.
     */
    private void showContactDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View infoView = LayoutInflater.from(this).inflate(R.layout.dialog_boss_talent_contact, null);
        final TextView cancelView = (TextView) infoView.findViewById(R.id.btn_contact_cancel);
        final TextView confirmView = (TextView) infoView.findViewById(R.id.btn_contact);

        builder.setView(infoView);
        final AlertDialog dialog = builder.show();
        cancelView.setOnClickListener(new TalentsDialogDismissListener(this, dialog));
        //去关联
        confirmView.setOnClickListener(new TalentsPhoneListener(this, dialog));
    }

    /**
     * resumeId is sent as the integer 0 rather than the resumeId field, so Gson writes it as a
     * JSON number, unlike the string ids in the other requests.
     */
    private void loadLikeCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("resumeUserId", resumeUserId);
        params.put("resumeId", 0);
        params.put("version", AppPrefs.getVersionCode(this) + "");

        String data = gson.toJson(params);

        //执行该请求并且接收回调
        OkHttpUtils
                .post()
                .url(ApiUrls.showPersonLike)
                .addParams("data", data)
                .build()
                .execute(new TalentsCountCallback(this));
    }

    /**
     * The four section loaders build the same body (token, resumeUserId under the key resumeId,
     * and version) and differ only in URL and callback class.
     */
    private void loadEduExperience() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("resumeId", resumeUserId);
        params.put("version", AppPrefs.getVersionCode(this) + "");

        String data = gson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.resumeDetailEduExperience)
                .addParams("data", data)   //接口字段,参数
                .build()
                .execute(new TalentsEducationCallback(this));

    }

    private void loadProjectExperience() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("resumeId", resumeUserId);
        params.put("version", AppPrefs.getVersionCode(this) + "");

        String data = gson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.resumeDetailProjectExperience)
                .addParams("data", data)   //接口字段,参数
                .build()
                .execute(new TalentsProjectCallback(this));
    }

    private void loadJobExperience() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("resumeId", resumeUserId);
        params.put("version", AppPrefs.getVersionCode(this) + "");

        String data = gson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.resumeDetailJobExperience)
                .addParams("data", data)   //接口字段,参数
                .build()
                .execute(new WorkExperienceCallback(this));
    }

    private void loadStrengthsAndSkills() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("resumeId", resumeUserId);
        params.put("version", AppPrefs.getVersionCode(this) + "");


        String data = gson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.resumeDetailStrongAndSkills)
                .addParams("data", data)   //接口字段,参数
                .build()
                .execute(new AdvantageCallback(this));
    }


    /**
     * The only request with editStatus "0"; it sends both resumeUserId and resumeId, and
     * TalentDetailCallback handles the reply.
     */
    private void loadResumeSections() {
        Map<String, Object> params = new HashMap<>();
        params.put("resumeUserId", resumeUserId);
        params.put("editStatus", "0");
        params.put("token", token);
        params.put("resumeId", resumeId);

        params.put("version", AppPrefs.getVersionCode(this) + "");


        String data = gson.toJson(params);

        //执行请求
        OkHttpUtils
                .post()
                .url(ApiUrls.resumeDetailMain)
                .addParams("data", data)   //接口字段,参数
                .build()
                .execute(new TalentDetailCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bossChat:
                //没有头像时直接弹出分享框，否则先加载头像
                String imagePs = AppPrefs.getTalentHeadLogo(this);
                if (imagePs.equals("")) {
                    ShareSDKUtil.showDialog(getSupportFragmentManager(), new TalentsShareCallback(this));
                } else {
                    // Glide decodes the logo as a bitmap and delivers it asynchronously to
                    // TalentsBitmapTarget; nothing further happens in this method.
                    Glide.with(this).load(AppPrefs.getTalentHeadLogo(this))
                            .asBitmap().into(new TalentsBitmapTarget(this));
                }
                break;
            //下面是底部栏操作
            case R.id.bossContact:
                // Both bottom-bar buttons check for a stored mobile first; without one they show
                // the contact dialog, with one they load the job list.
                if (AppPrefs.getMobile(this).equals("")) {    //处于未关联手机号的状态
                    showContactDialog();  //弹出对话框
                } else {
                    loadJobList(false);
                }
                break;

            case R.id.btn_add_resume:  //发出面试邀请
                if (AppPrefs.getMobile(this).equals("")) {    //处于未关联手机号的状态
                    showContactDialog();  //弹出对话框
                } else {
                    loadJobList(true);
                }
                break;
            default:
                break;
        }
    }

    //去招聘跳转相关
    public void showNoJobDialog() {
        // A new view and a new PopupWindow are created on each call and stored in noJobPopup; the
        // true argument makes the window focusable.
        View noJobView = LayoutInflater.from(this).inflate(R.layout.boss_no_job_dialog, null);
        //窗口
        noJobPopup = new PopupWindow(noJobView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        noJobPopup.setContentView(noJobView);


        TextView titleView = (TextView) noJobView.findViewById(R.id.tv_title);
        titleView.setText("提示");
        TextView cancelButton = (TextView) noJobView.findViewById(R.id.btn_no_job_cancel);
        cancelButton.setText("再逛逛");
        TextView confirmButton = (TextView) noJobView.findViewById(R.id.btn_confirm);
        confirmButton.setText("去管理");
        TextView contentView = (TextView) noJobView.findViewById(R.id.tv_content);
        contentView.setText("你还没有发布职位，先去boss[个人中心]>[职位管理] ");
        TextView tipView = (TextView) noJobView.findViewById(R.id.tv_tip);
        tipView.setText("去管理我的职位?");

        cancelButton.setOnClickListener(new TalentsCancelListener(this));

        confirmButton.setOnClickListener(new TalentsToMineListener(this));

        noJobPopup.setOutsideTouchable(true);  //外部可点击
        //设置点击popup窗口外面区域时,popup窗口消失
        noJobPopup.setBackgroundDrawable(new BitmapDrawable());//初始化窗口背景色
        //父容器
        View rootView = getWindow().getDecorView();
        // Anchored to the decor view with Gravity.BOTTOM and zero offsets, so the window sits
        // along the bottom edge of the screen, as the other popups here do.
        noJobPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The spinner shows jobTitles as loadJobList left them, and the confirm listener receives the
     * spinner itself so it can read the selection when tapped.
     */
    public void showJobPopup() {
        View jobSelectView = LayoutInflater.from(this).inflate(R.layout.boss_job_select, null);
        //窗口
        optionsPopup = new PopupWindow(jobSelectView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        optionsPopup.setContentView(jobSelectView);


        TextView cancelButton = (TextView) jobSelectView.findViewById(R.id.btnDismiss);
        TextView confirmButton = (TextView) jobSelectView.findViewById(R.id.btnOk);
        Spinner spinner = (Spinner) jobSelectView.findViewById(R.id.spinner);

        //数据，spinner可以用动态数据
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, jobTitles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        cancelButton.setOnClickListener(new TalentsDismissListener(this));

        confirmButton.setOnClickListener(new TalentsSpinnerListener(this, spinner));

        //父容器
        View rootView = getWindow().getDecorView();
        optionsPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * theDate goes into the prompt text together with the "yuemianUserName" preference, while msg
     * and nickName are only passed on to the submit listener.
     */
    public void showAppointmentPopup(String theDate, String msg, String nickName) {
        View appointmentView = LayoutInflater.from(this).inflate(R.layout.dialog_appointment, null);
        //窗口
        appointmentPopup = new PopupWindow(appointmentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        appointmentPopup.setContentView(appointmentView);
        appointmentPopup.setAnimationStyle(R.style.BottomToTopAnim);//设置动画效果

        TextView cancelButton = (TextView) appointmentView.findViewById(R.id.btnAppointDismiss);
        TextView confirmButton = (TextView) appointmentView.findViewById(R.id.btnAppointOk);
        //预约说明文字
        TextView contentView = (TextView) appointmentView.findViewById(R.id.tv_appoint_content);
        TextView tipView = (TextView) appointmentView.findViewById(R.id.tv_appoint_tip);
        //职位名称滑轮
        LoopView loopView = (LoopView) appointmentView.findViewById(R.id.tv_loop);
        //所有控件的默认状态
        TextView title = (TextView) appointmentView.findViewById(R.id.title);
        ((TextView) appointmentView.findViewById(R.id.tv_appoint_job)).setVisibility(View.VISIBLE);
        loopView.setVisibility(View.VISIBLE);
        title.setText("约面面");
        String calleeName = getSharedPreferences("Allapp", MODE_APPEND).getString("yuemianUserName", "");
        // jobTitles must hold at least one title: the wheel starts at position 0, and the default
        // selection is jobTitles.get(0), which throws on an empty list.
        loopView.setItems(jobTitles);
        loopView.setInitPosition(0);
        loopView.setNotLoop();
        contentView.setText("您好，你要预约“" + calleeName + "”于" + theDate);
        //记录当前被选中的职位名称，默认为数据中的第一个
        final String[] selectedName = {jobTitles.get(0)};


        //滑轮的滑动监听
        loopView.setListener(new TalentsJobPickerListener(this, selectedName));
        cancelButton.setOnClickListener(new TalentsCloseListener(this));

        // This listener and the wheel listener receive the same selectedName array, so a value
        // stored by either is seen by the other; if nobody stores one, it still holds the first
        // title.
        confirmButton.setOnClickListener(new TalentsSubmitListener(this, selectedName, msg, nickName));

        //父容器
        View rootView = getWindow().getDecorView();
        appointmentPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 展示时间安排
     */
    ArrayList<String> dateLabels;
    ArrayList<String> hourLabels;

    /**
     * Builds two wheels: seven date labels, and the hour slots left in the current day. A full
     * 24-slot list is kept in hours and handed to the listeners.
     */
    final void showTimePicker() {
        View timeSelectView = LayoutInflater.from(this).inflate(R.layout.time_pick_dialog, null);
        //窗口
        timePopup = new PopupWindow(timeSelectView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        timePopup.setContentView(timeSelectView);
        timePopup.setAnimationStyle(R.style.BottomToTopAnim);//设置动画效果

        TextView cancelButton = (TextView) timeSelectView.findViewById(R.id.btn_cancel);
        TextView confirmButton = (TextView) timeSelectView.findViewById(R.id.btn_ok);
        LoopView dateView = (LoopView) timeSelectView.findViewById(R.id.loopDate);
        LoopView hourView = (LoopView) timeSelectView.findViewById(R.id.loopHour);
        final ArrayList<String> hours = new ArrayList<>();
        // The lists are created fresh on each call, so the dates and slots reflect the moment the
        // picker opens.
        dateLabels = new ArrayList<>();
        hourLabels = new ArrayList<>();

        if (!dateLabels.isEmpty()) {
            dateLabels.clear();
        }

        //展示接下来6天需要安排的时间,包括今天
        long stamp = System.currentTimeMillis();
        // The labels are zero-padded MM月dd日, the shape scheduleInterview slices. One day is
        // 24*60*60*1000 = 86,400,000 ms, which fits in an int and widens when added to the long
        // stamp.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        Date tempDate = new Date(stamp);
        if (tempDate.getHours() > 23) {  //如果现在的时间在23点以后了，就从明天开始
            stamp = stamp + 24 * 60 * 60 * 1000;
            tempDate = new Date(stamp);
        }
        String todayStr = format.format(tempDate);
        dateLabels.add(todayStr);

        // Today's label plus the six added by this loop makes seven dates in all.
        for (int n = 0; n < 6; n++) {
            stamp = stamp + 24 * 60 * 60 * 1000;
            tempDate = new Date(stamp);
            String tempDateStr = format.format(tempDate);
            dateLabels.add(tempDateStr);
        }
        // Date.getHours returns 0 to 23, so in the loop below startPoint + 1 never exceeds 24 and
        // the slots begin at the current hour. At 14:xx they run from 14:00-15:00 to 23:00-24:00,
        // ten slots.
        int startPoint = -1;
        //把每天的24个小时整出来，当用户当天选择的时候，
        // 根据事实时间的小时点，把当前之前的时候点取消掉

        for (int h = (startPoint = new Date(System.currentTimeMillis()).getHours()) + 1 > 24 ? 0 : startPoint; h < 24 && h <= 24; h++) {
            String tempTimeStr;
            // The start hour and the end hour are padded separately: h = 9 gives 09:00-10:00, and
            // h = 23 gives 23:00-24:00.
            if (h < 10) {
                tempTimeStr = "0" + h + ":00-";
            } else {
                tempTimeStr = h + ":00-";
            }

            if (h + 1 < 10) {
                tempTimeStr += "0" + (h + 1) + ":00";
            } else {
                tempTimeStr += (h + 1) + ":00";
            }
            hourLabels.add(tempTimeStr);
        }

        //完整的24小时小时点
        for (int h = 0; h < 24; h++) {
            String tempTimeStr;
            if (h < 10) {
                tempTimeStr = "0" + h + ":00-";
            } else {
                tempTimeStr = h + ":00-";
            }

            if (h + 1 < 10) {
                tempTimeStr += "0" + (h + 1) + ":00";
            } else {
                tempTimeStr += (h + 1) + ":00";
            }
            // hours holds all 24 slots, from 00:00-01:00 to 23:00-24:00. It goes with todayStr to
            // the date, hour and confirm listeners.
            hours.add(tempTimeStr);
        }

        //设置日期数据
        dateView.setItems(dateLabels);
        dateView.setInitPosition(0);
        dateView.setNotLoop();
        // The hour wheel opens on the current day's list, matching the date wheel's start at
        // todayStr.
        hourView.setItems(hourLabels);
        hourView.setInitPosition(0);
        hourView.setNotLoop();

        // Both single-element arrays start as null. The picker listeners and the confirm listener
        // receive the same instances.
        final String selectDate[] = new String[1];
        final String selectHour[] = new String[1];
        dateView.setListener(new TalentsDatePickerListener(this, selectDate, todayStr, hourView, hours));
        hourView.setListener(new TalentsHourPickerListener(this, selectDate, todayStr, selectHour, hours));
        cancelButton.setOnClickListener(new TalentsTimePickerDismissListener(this));
        confirmButton.setOnClickListener(new TalentsConfirmListener(this, selectDate, selectHour, todayStr, hours));

        //父容器
        View rootView = getWindow().getDecorView();
        timePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


}
