/*
 * Records the user's job title on the company-name layout: the title becomes 我的职位, the hint line
 * is hidden, and the input gets its own placeholder. Submitting posts non-empty text to
 * updateComJobType. The JSON sent under data carries the token, the company id, a fixed jobTypeId
 * of "0", the typed title as jobTypeName, and the version code.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.view.View;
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

public class CompanyInfoMyJob extends SignalBaseActivity {

    private ImageView backButton;
    private TextView titleText;
    private TextView hintText;
    private EditText jobInput;
    private TextView submitButton;

    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.img_company_name_left);
        backButton.setOnClickListener(new CompanyJobBackListener(this));
        titleText = (TextView) this.findViewById(R.id.tv_company_name_title);
        titleText.setText("我的职位");
        hintText = (TextView) this.findViewById(R.id.tv_company_name_hint);
        // GONE rather than INVISIBLE, so the hint takes up no space in the layout.
        hintText.setVisibility(View.GONE);
        jobInput = (EditText) this.findViewById(R.id.edit_company_name);
        jobInput.setHint("请填写您在单位的职务");
        submitButton = (TextView) this.findViewById(R.id.tv_company_name_save);
        submitButton.setOnClickListener(new CompanyJobSaveListener(this));
    }

    final void submitJob() {
        if (jobInput.getText().toString() == null || jobInput.getText().toString().equals(""))
            Toast.makeText(CompanyInfoMyJob.this, "我的职位不能为空", Toast.LENGTH_SHORT).show();
        else {
            //上传
            Map codeMap = new HashMap();
            codeMap.put("token", AppPrefs.getToken(this));
            codeMap.put("comId", AppPrefs.getComId(this) + "");
            // Always "0", so the typed text in jobTypeName is the only part of the entry that
            // changes between calls.
            codeMap.put("jobTypeId", "0");
            codeMap.put("jobTypeName", jobInput.getText().toString());
            codeMap.put("version", AppPrefs.getVersionCode(this) + "");
            // The reply goes to a save callback built with this activity.
            OkHttpUtils.post().url(ApiUrls.updateComJobType).addParams("data", new Gson().toJson(codeMap)).build().execute(new CompanyJobSaveCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        this.initViews();
    }
}
