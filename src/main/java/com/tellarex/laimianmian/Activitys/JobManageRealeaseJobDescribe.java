/*
 * Edits a job's description and saves it. initViews wires the back and save buttons and prefills
 * the input from AppPrefs. It then attaches a text watcher that is given this activity and the
 * countText field. submitDescription rejects empty text, then posts the token, jobId, companyId,
 * description and version as JSON to the saveJobDescribe endpoint. SaveJobDescribeCallback
 * receives both the activity and the submitted text.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class JobManageRealeaseJobDescribe extends SignalBaseActivity {
    EditText descriptionInput;
    TextView countText;
    private ImageView backButton;
    private TextView titleText;
    private TextView saveButton;
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.describe_backButton);
        backButton.setOnClickListener(new DescribeBackClickListener(this));
        titleText = (TextView) findViewById(R.id.describe_titleText);
        titleText.setText("职位描述");
        saveButton = (TextView) findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new DescribeSaveClickListener(this));
        descriptionInput = (EditText) findViewById(R.id.descriptionInput);
        // The saved text is set before the watcher is attached, so prefilling does not trigger the
        // watcher.
        descriptionInput.setText(AppPrefs.getJobDescribe(this));
        descriptionInput.setHint("填写详细，清晰的职位描述，有助于您更准确地展示招聘需求\n例如：\n1.工作内容……\n2.任职要求……\n3.特别说明……");
        descriptionInput.addTextChangedListener(descriptionWatcher);
        // countText is looked up after the watcher is attached, so the watcher only sees it on
        // edits made after initViews has returned.
        countText = (TextView) findViewById(R.id.countText);
    }
    /**
     * Field initializers run during construction, so the watcher already exists when initViews
     * attaches it.
     */
    TextWatcher descriptionWatcher = new DescribeTextWatcher(this);
    final void submitDescription() {
        String description = descriptionInput.getText().toString();
        // Only an empty string is rejected; text made of spaces alone passes.
        if (description == null || description.equals("")) {
            Toast.makeText(this, "职位描述不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map params = new HashMap();
        params.put("token", AppPrefs.getToken(this));
        params.put("jobId", AppPrefs.getJobId(this));
        // The description is sent exactly as typed, without trimming.
        params.put("jobDes", description);
        params.put("companyId", AppPrefs.getComId(this));
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String paramsJson = new Gson().toJson(params);

        OkHttpUtils.post().url(ApiUrls.saveJobDescribe)
                .addParams("codeJson", paramsJson)
                .build()
                .execute(new SaveJobDescribeCallback(this,description));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_describe);
        initViews();
    }

}
