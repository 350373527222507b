/*
 * Edits the company's short name on the company-name layout. An input filter caps the name at four
 * characters, a text watcher is attached, and the length counter and maximum label are made
 * visible. Submitting rejects empty input; otherwise it posts the company id, token, name and
 * version code as JSON under data to updateComSimpleName. The reply goes to an upload callback
 * built with this activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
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

public class CompanyInfoShortName extends SignalBaseActivity {

    private ImageView backButton;
    private TextView titleText;
    private TextView confirmButton;
    EditText shortNameInput;
    TextView lengthCounter;
    private TextView hintText;
    private TextView lengthTip;

    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.img_company_name_left);
        backButton.setOnClickListener(new ShortNameBackListener(this));
        titleText = (TextView) findViewById(R.id.tv_company_name_title);
        titleText.setText("公司简称");
        confirmButton = (TextView) findViewById(R.id.tv_company_name_save);
        confirmButton.setOnClickListener(new ShortNameSaveListener(this));
        hintText = (TextView) this.findViewById(R.id.tv_company_name_hint);
        hintText.setText("公司简称最多输入四个字符！");
        shortNameInput = (EditText) this.findViewById(R.id.edit_company_name);
        shortNameInput.setHint("请填写公司简称");
        // nameWatcher is a field initialiser, so it already exists when initViews attaches it.
        shortNameInput.addTextChangedListener(nameWatcher);
        // LengthFilter counts UTF-16 chars and trims an insertion before the text changes: pasting
        // six characters keeps the first four that fit, and a character outside the Basic
        // Multilingual Plane uses two of the four.
        InputFilter[] filters = {new InputFilter.LengthFilter(4)};
        shortNameInput.setFilters(filters);
        lengthCounter = (TextView) this.findViewById(R.id.tv_company_name_size);
        // The counter and the maximum label are made visible here by this screen's code.
        lengthCounter.setVisibility(View.VISIBLE);
        lengthTip = (TextView) this.findViewById(R.id.tv_company_name_max);
        lengthTip.setVisibility(View.VISIBLE);
    }

    TextWatcher nameWatcher = new ShortNameTextWatcher(this);

    final void submitShortName() {
        // Read once, so the emptiness check and the request use the same string.
        String s = shortNameInput.getText().toString();
        if (s == null || s.equals(""))
            Toast.makeText(this, "公司简称不能为空", Toast.LENGTH_SHORT).show();
        else {
            Map codeMap = new HashMap();
            codeMap.put("comId", AppPrefs.getComId(this) + "");
            codeMap.put("token", AppPrefs.getToken(this));
            codeMap.put("shortName", s);
            codeMap.put("version", AppPrefs.getVersionCode(this) + "");
            OkHttpUtils.post().url(ApiUrls.updateComSimpleName).addParams("data", new Gson().toJson(codeMap)).build().execute(new ShortNameUploadCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        this.initViews();
    }
}
