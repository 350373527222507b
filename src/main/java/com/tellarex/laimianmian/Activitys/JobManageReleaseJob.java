/*
 * Runs the form for publishing a job, or for editing one when an "editJobid" extra is given.
 * onCreate binds the rows and clears the stored release values, then requests the company info
 * and, for an edit only, the job detail. Salary, experience and education are chosen in a bottom
 * popup wheel whose options come from one tag-list endpoint keyed by kbnBtn 1, 2 or 3, and each
 * confirm posts that single choice to the server at once. Job type, address and description are
 * edited in other activities, and onResume reloads the type, name, salary, experience and
 * education rows and the address and description icons from AppPrefs. submitJob checks the rows in
 * a fixed order and only then posts the publish request.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JobManageReleaseJob extends SignalBaseActivity implements View.OnClickListener{
    /**
     * Id of the job being edited, taken from the "editJobid" extra; null or empty means a new job,
     * and then the job detail is not requested.
     */
    String jobId;
    private ImageView backButton;
    private TextView submitButton;
    private RelativeLayout comInfoLayout;
    TextView comInfoText;
    private RelativeLayout jobTypeLayout;
    TextView jobTypeText;
    private RelativeLayout jobNameLayout;
    TextView jobNameText;
    private RelativeLayout salaryLayout;
    TextView salaryText;
    private RelativeLayout experienceLayout;
    TextView experienceText;
    /**
     * Opens the education picker (showPicker(3)).
     */
    private RelativeLayout educationLayout;
    TextView educationText;
    private RelativeLayout addressLayout;
    /**
     * Address and description have no text row: addressIcon and describeIcon turn visible only
     * when a stored value exists, and submitJob reads their visibility as its filled-in check.
     */
    ImageView addressIcon;
    private RelativeLayout describeLayout;
    ImageView describeIcon;
    /**
     * Replaced by a new window on every showPicker call; the cancel listener dismisses whichever
     * window this field holds at that moment.
     */
    PopupWindow pickerPopup;
    /**
     * Option labels in wheel order, with a matching map from label to tag id.
     * submitPickerSelection turns the wheel index into a label through the list and the label into
     * a tag id through the map. loadPickerOptions recreates the list of the opened type, and
     * showPicker recreates all three maps, on each opening.
     */
    ArrayList<String> salaryOptions;
    Map salaryTagMap;
    ArrayList<String> experienceOptions;
    Map experienceTagMap;
    ArrayList<String> educationOptions;
    Map educationTagMap;

    /**
     * Shows a pop up select box
     * @param type select type, 1=salary, 2=experience, 3=education
     */
    private void showPicker(int type) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_select_box, null);
        pickerPopup = new PopupWindow(
                popupView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                true);
        pickerPopup.setContentView(popupView);
        // setup selection maps
        salaryTagMap = new HashMap<String, String>();
        // All three maps are emptied, not only the one for this type, so a confirm in any picker
        // only finds tags put in since the latest opening.
        experienceTagMap = new HashMap<String, String>();
        educationTagMap = new HashMap<String, String>();
        // bind objects
        TextView title = (TextView) popupView.findViewById(R.id.lsbox_title);
        // Declared final so that the confirm listeners below can hand this same wheel to
        // submitPickerSelection, which reads its selected index.
        final LoopView loopView = (LoopView) popupView.findViewById(R.id.lsbox_loopview);
        TextView lsboxCancelBtn = (TextView) popupView.findViewById(R.id.lsbox_cancel);
        TextView lsboxConfirmBtn = (TextView) popupView.findViewById(R.id.lsbox_confirm);
        // add click listeners
        lsboxCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopup.dismiss();
            }
        });
        // Any type other than 1 or 2 falls to the education branch, as it also does in
        // loadPickerOptions and submitPickerSelection.
        if (type == 1) {
            // salary
            title.setText("月薪，单位：千元");
            // load picker options
            loadPickerOptions(loopView, 1);
            lsboxConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send selection to server
                    submitPickerSelection(loopView, 1);
                }
            });
        } else if (type == 2) {
            // experience
            title.setText("选择经验要求");
            // load picker options
            loadPickerOptions(loopView, 2);
            lsboxConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send selection to server
                    submitPickerSelection(loopView, 2);
                }
            });
        } else {
            // education
            title.setText("选择学历");
            // load picker options
            loadPickerOptions(loopView, 3);
            lsboxConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // send selection to server
                    submitPickerSelection(loopView, 3);
                }
            });
        }
        // With the focusable flag passed to the constructor, outside touching plus a background
        // drawable lets a tap outside close the popup. Older Android versions ignore outside
        // touches when no background is set.
        pickerPopup.setOutsideTouchable(true);
        pickerPopup.setBackgroundDrawable(new BitmapDrawable());
        // show popup
        View view=getWindow().getDecorView();
        // The decor view only supplies the window token; Gravity.BOTTOM with zero offsets pins the
        // wheel to the bottom edge of the window.
        pickerPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Load options available for the picker selected
     * @param pickerView Picker View object
     * @param type select type, 1=salary, 2=experience, 3=education
     */
    private void loadPickerOptions(LoopView pickerView, int type) {
        // put api call params
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(this));
        param.put("version", AppPrefs.getVersionCode(this) + "");
        if (type == 1) {
            // salary
            param.put("kbnBtn", "1");
            // The list for this type starts empty again before the request rather than adding to
            // the labels of an earlier load.
            salaryOptions = new ArrayList();
        } else if (type == 2) {
            // experience
            param.put("kbnBtn", "2");
            experienceOptions = new ArrayList();
        } else {
            // education
            param.put("kbnBtn", "3");
            educationOptions = new ArrayList();
        }
        // The whole map goes as one JSON string in the form field "data", for example with kbnBtn
        // "2" for experience; every request in this class is sent in this shape.
        String paramJson = new Gson().toJson(param);
        OkHttpUtils.post()
                .url(ApiUrls.publishJobTagInfo)
                .addParams("data", paramJson)
                .build()
                .execute(new TagListCallback(this, type, pickerView));
    }

    /**
     * Sends the choice of one picker as soon as it is confirmed. The wheel's selected index is
     * looked up in the type's option list, so index 2 gives the third label, and that label is
     * mapped to the tagId that is posted. The job and company ids come from AppPrefs, with the
     * company id turned into a string.
     */
    void submitPickerSelection(LoopView loopView, int type) {
        // post params
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", AppPrefs.getToken(this));
        param.put("jobId", AppPrefs.getJobId(this));
        param.put("companyId", AppPrefs.getComId(this) + "");
        // get selected tagId
        String tagId;
        if (type == 1) {
            param.put("kbnBtn", "1");
            String selection = salaryOptions.get(loopView.getSelectedItem());
            tagId = (String)salaryTagMap.get(selection);
        } else if (type == 2) {
            param.put("kbnBtn", "2");
            String selection = experienceOptions.get(loopView.getSelectedItem());
            tagId = (String)experienceTagMap.get(selection);
        } else {
            param.put("kbnBtn", "3");
            String selection = educationOptions.get(loopView.getSelectedItem());
            tagId = (String)educationTagMap.get(selection);
        }
        // tagId is null when the chosen label has no entry in the map rebuilt by showPicker.
        param.put("tagId", tagId);
        param.put("version", AppPrefs.getVersionCode(this) + "");
        String paramJson = new Gson().toJson(param);
        OkHttpUtils.post()
                .url(ApiUrls.savePublishJobTag)
                .addParams("data", paramJson)
                .build()
                .execute(new UploadPickCallback(this, type, loopView));
    }

    /**
     * Called only for an edit. The map holds Object values, so the version goes in without the
     * string conversion the other requests apply, and the job is named by the "id" key rather than
     * "jobId".
     */
    private void loadJobDetail() {
        // put api call params
        Map<String, Object> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(this));
        param.put("id", jobId);
        param.put("version", AppPrefs.getVersionCode(this));
        String paramJson = new Gson().toJson(param);
        OkHttpUtils.post()
                .url(ApiUrls.jobEditInfo)
                .addParams("data", paramJson)
                .build()
                .execute(new EditJobCallback(this));
    }

    /**
     * Load company info from the server
     */
    private void loadCompanyInfo() {
        // put api call params
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(this));
        param.put("version", AppPrefs.getVersionCode(this) + "");
        String paramJson = new Gson().toJson(param);
        // Started on every create, for new and edited jobs alike, and answered through
        // CompanyInfoCallback with this activity.
        OkHttpUtils.post()
                .url(ApiUrls.companyInfo)
                .addParams("data", paramJson)
                .build()
                .execute(new CompanyInfoCallback(this));
    }

    /**
     * Called from onResume, so it runs on first display and again each time a sub-screen closes.
     * Those screens are started without a result, so the rows are rebuilt from AppPrefs instead.
     */
    private void refreshFormFields() {
        // fetch job setting preference values
        jobTypeText.setText(AppPrefs.getRealeaseJobType(this));
        jobNameText.setText(AppPrefs.getJobName(this));
        salaryText.setText(AppPrefs.getJobSalary(this));
        experienceText.setText(AppPrefs.getJobExp(this));
        educationText.setText(AppPrefs.getJobEducation(this));
        // verify address and job description
        if (!AppPrefs.getJobAddress(this).equals("")) {
            // A non-empty stored address shows the icon. INVISIBLE rather than GONE keeps the row
            // layout fixed, and submitJob treats this visibility as proof that an address was
            // chosen.
            addressIcon.setVisibility(View.VISIBLE);
        } else {
            addressIcon.setVisibility(View.INVISIBLE);
        }
        if (!AppPrefs.getJobDescribe(this).equals("")) {
            describeIcon.setVisibility(View.VISIBLE);
        } else {
            describeIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Binds each row and registers this activity as its click listener; onClick tells the rows
     * apart by view id.
     */
    private void initViews() {
        // find views
        backButton = (ImageView)findViewById(R.id.cjob_back_btn);
        submitButton = (TextView)findViewById(R.id.cjob_submit);
        // set click listeners
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        comInfoLayout = (RelativeLayout)findViewById(R.id.cjob_comname_layout);
        comInfoText = (TextView)findViewById(R.id.cjod_com_name);
        comInfoLayout.setOnClickListener(this);

        jobTypeLayout = (RelativeLayout)findViewById(R.id.jobci_job_layout);
        jobTypeText = (TextView)findViewById(R.id.cjob_ci_job);
        jobTypeLayout.setOnClickListener(this);

        jobNameLayout = (RelativeLayout)findViewById(R.id.cjob_welfare_layout);
        jobNameText = (TextView)findViewById(R.id.cjob_welfare);
        jobNameLayout.setOnClickListener(this);

        salaryLayout = (RelativeLayout)findViewById(R.id.cjob_salary_layout);
        salaryText = (TextView)findViewById(R.id.cjob_salary_tv);
        salaryLayout.setOnClickListener(this);

        experienceLayout = (RelativeLayout)findViewById(R.id.cjob_experience_layout);
        experienceText = (TextView)findViewById(R.id.cjod_experience);
        experienceLayout.setOnClickListener(this);

        // The education row is bound through the cjob_com_info ids, which is why onClick sends
        // cjob_com_info_layout to the education picker.
        educationLayout = (RelativeLayout)findViewById(R.id.cjob_com_info_layout);
        educationText = (TextView)findViewById(R.id.cjod_com_info);
        educationLayout.setOnClickListener(this);

        addressLayout = (RelativeLayout)findViewById(R.id.cjob_address_layout);
        addressIcon = (ImageView)findViewById(R.id.cjob_address_icon);
        addressLayout.setOnClickListener(this);

        describeLayout = (RelativeLayout)findViewById(R.id.cjob_describe_layout);
        describeIcon = (ImageView)findViewById(R.id.cjob_describe_icon);
        describeLayout.setOnClickListener(this);

        // reset preferences
        AppPrefs.setRealeaseJobId(this, new String());
        // Cleared on every create, before onResume's first refreshFormFields, so each opening
        // starts from empty rows rather than the values of a previous form.
        AppPrefs.setRealeaseJobType(this, "");
        AppPrefs.setRealeaseJobName(this, "");
        AppPrefs.setRealeaseJobSalary(this, "");
        AppPrefs.setRealeaseJobExp(this, "");
        AppPrefs.setRealeaseJobEducation(this, "");
        AppPrefs.setRealeaseJobDescribe(this, "");
        AppPrefs.setJobTypeId(this, "");
        AppPrefs.setRealeaseJobAddress(this, "");

    }

    /**
     * Checks the rows top to bottom and stops at the first empty one with a toast for that row.
     * For example, with a type and salary but no experience, only the experience toast shows and
     * nothing is sent. The job name row is not checked, and address and description are judged by
     * icon visibility.
     */
    private void submitJob() {
        // verify that all fields are filled
        if (jobTypeText.getText() == null || jobTypeText.getText().equals("")) {
            Toast.makeText(this, "请选择职位类型", Toast.LENGTH_SHORT).show();
        } else if (salaryText.getText() == null || salaryText.getText().equals("")) {
            Toast.makeText(this, "请选择薪资范围", Toast.LENGTH_SHORT).show();
        } else if (experienceText.getText() == null || experienceText.getText().equals("")) {
            Toast.makeText(this, "请选择经验要求", Toast.LENGTH_SHORT).show();
        } else if (educationText.getText() == null || educationText.getText().equals("")) {
            Toast.makeText(this, "请选择最低学历", Toast.LENGTH_SHORT).show();
        } else if (!addressIcon.isShown()) {
            Toast.makeText(this, "请选择工作地点", Toast.LENGTH_SHORT).show();
        } else if (!describeIcon.isShown()) {
            Toast.makeText(this, "请填写职位描述", Toast.LENGTH_SHORT).show();
        } else {
            // publish the job on the server
            // put api call params
            Map<String, String> param = new HashMap<>();
            // The publish request carries only ids and the type id, because salary, experience and
            // education were already posted one at a time by submitPickerSelection.
            param.put("token", AppPrefs.getToken(this));
            param.put("jobId", AppPrefs.getJobId(this));
            param.put("companyId", AppPrefs.getComId(this) + "");
            param.put("jobTypeId", AppPrefs.getJobTypeId(this));
            param.put("version", AppPrefs.getVersionCode(this) + "");
            String paramJson = new Gson().toJson(param);
            OkHttpUtils.post()
                    .url(ApiUrls.savePublishJobInfo)
                    .addParams("data", paramJson)
                    .build()
                    .execute(new PublishJobCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id registered in initViews; any other id does nothing.
        switch (v.getId()) {
            case R.id.cjob_back_btn:
                finish();
                break;
            case R.id.cjob_submit:
                submitJob();
                break;
            case R.id.cjob_comname_layout:
                Intent i = new Intent(this, JobManageReleaseJobComInfo.class);
                startActivity(i);
                break;
            // The job name row shows the name the job type chooser saves with the type.
            case R.id.cjob_welfare_layout:
            case R.id.jobci_job_layout:
                // Started with startActivity, not for a result; when it closes, onResume refreshes
                // the rows from AppPrefs.
                Intent intent = new Intent(this, JobManageReleaseJobSelectJobType.class);
                startActivity(intent);
                break;
            case R.id.cjob_salary_layout:
                // show popup spinner, salary
                showPicker(1);
                break;
            case R.id.cjob_experience_layout:
                // show popup spinner, experience
                showPicker(2);
                break;
            case R.id.cjob_com_info_layout:
                // show popup spinner, education
                showPicker(3);
                break;
            case R.id.cjob_address_layout:
                // Address list picker
                Intent jobAddIntent = new Intent(this, JobManageRealeaseJobAddress.class);
                startActivity(jobAddIntent);
                break;
            case R.id.cjob_describe_layout:
                // Describe job
                Intent describeIntent = new Intent(this, JobManageRealeaseJobDescribe.class);
                startActivity(describeIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_manage_publish_job);
        // A missing extra gives null, which the check below treats like an empty id, meaning a new
        // job.
        jobId = getIntent().getStringExtra("editJobid");
        // initViews comes first because it binds the views and clears the stored release values
        // before any request starts.
        initViews();
        loadCompanyInfo();
        // fetch data from server if job id is not null
        if (jobId != null && !jobId.equals("")) {
            loadJobDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the rows follow the current
        // AppPrefs values.
        refreshFormFields();
    }
}
