/*
 * Holds three text views and a back button that finishes the screen, and on create posts the
 * company-info request for the current token, whose response goes to ComInfoCallback along with
 * this activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class JobManageReleaseJobComInfo extends SignalBaseActivity {
    private ImageView backButton;
    TextView companyNameText;
    TextView companyAddressText;
    TextView companyIntroText;

    /**
     * This is the same request the publish form sends for company info, with token and version as
     * one JSON string in the "data" field, but it is answered by a different callback.
     */
    private void loadCompanyInfo() {
        // put api call params
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(this));
        param.put("version", AppPrefs.getVersionCode(this) + "");
        String paramJson = new Gson().toJson(param);
        OkHttpUtils.post()
                .url(ApiUrls.companyInfo)
                .addParams("data", paramJson)
                .build()
                .execute(new ComInfoCallback(this));
    }

    private void initViews() {
        backButton = (ImageView)findViewById(R.id.lgef_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        companyNameText = (TextView)findViewById(R.id.jmrjc_com_info_name);
        companyAddressText = (TextView)findViewById(R.id.jmrjc_com_info_address);
        companyIntroText = (TextView)findViewById(R.id.jmrjc_com_info_intro);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_manage_release_job_company_info);
        initViews();
        // The views are bound first so that they already exist when the request is started.
        loadCompanyInfo();
    }
}
