/*
 * Edits the company website on the company-name layout, retitling its title, hint and input
 * placeholder in code. Submitting posts a non-empty URL to updateComUrl. The JSON sent under data
 * holds the token, the URL text as typed, the company id and the version code. The reply goes to a
 * save callback built with this activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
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

public class CompanyInfoComWeb extends SignalBaseActivity {

    private ImageView backButton;
    private TextView titleText;
    private TextView hintText;
    private EditText urlInput;
    private TextView submitButton;

    private void initViews() {
        // These ids belong to activity_company_name, the layout set in onCreate, so initViews must
        // run after setContentView or the lookups return null.
        backButton = (ImageView) this.findViewById(R.id.img_company_name_left);
        backButton.setOnClickListener(new CompanyInfoComWebCloseListener(this));
        titleText = (TextView) this.findViewById(R.id.tv_company_name_title);
        titleText.setText("公司官网");
        hintText = (TextView) this.findViewById(R.id.tv_company_name_hint);
        hintText.setText("请输入公司官网，面试者可以全面了解贵公司");
        urlInput = (EditText) this.findViewById(R.id.edit_company_name);
        urlInput.setHint("请填写公司官网");
        submitButton = (TextView) findViewById(R.id.tv_company_name_save);
        submitButton.setOnClickListener(new CompanyInfoComWebSaveListener(this));
    }

    final void submitWebsite() {
        // Only an empty field is rejected; the text is not checked as a URL, so input such as abc
        // is posted unchanged.
        if (urlInput.getText().toString() == null || urlInput.getText().toString().equals(""))
            Toast.makeText(CompanyInfoComWeb.this, "公司官网不能为空", Toast.LENGTH_SHORT).show();
        else {
            Map codeMap = new HashMap();
            codeMap.put("token", AppPrefs.getToken(this));
            codeMap.put("comUrl", urlInput.getText().toString());
            codeMap.put("comId", AppPrefs.getComId(this) + "");
            codeMap.put("version", AppPrefs.getVersionCode(this) + "");
            // The company id and version code are sent as strings through + "".
            OkHttpUtils.post().url(ApiUrls.updateComUrl).addParams("data", new Gson().toJson(codeMap)).build().execute(new CompanyInfoComWebSaveCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        this.initViews();
    }
}
