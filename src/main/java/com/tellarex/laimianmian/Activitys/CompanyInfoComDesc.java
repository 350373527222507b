/*
 * Edits the company description: text passed in the launching intent under "comDesc" pre-fills an
 * input that has a text watcher attached, and submitting non-empty text posts it to the
 * updateComDesc endpoint. The request carries a single form field, codeJson, holding a
 * Gson-serialised map of the token, the text, the company id and the version code. The reply goes
 * to a save callback built with this activity.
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

public class CompanyInfoComDesc extends SignalBaseActivity {

    private ImageView backButton;
    private TextView submitButton;
    EditText descInput;
    TextView descCounter;

    //获取到的公司简介
    private String initialDesc;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_company_describe_left);
        backButton.setOnClickListener(new CompanyInfoComDescCloseListener(this));
        submitButton = (TextView) findViewById(R.id.tv_company_describe_save);
        submitButton.setOnClickListener(new CompanyInfoComDescSaveListener(this));
        descInput = (EditText) findViewById(R.id.edit_company_describe);
        // descWatcher is a field initialiser, so it already exists when initViews runs from
        // onCreate and can be attached here.
        descInput.addTextChangedListener(descWatcher);
        descCounter = (TextView) findViewById(R.id.tv_company_describe_size);
    }

    TextWatcher descWatcher = new CompanyInfoComDescTextWatcher(this);

    /**
     * Package-private and final, so classes in this package can call it but subclasses cannot
     * override it.
     */
    final void submitDesc() {
        if (descInput.getText().toString() == null || descInput.getText().toString().equals(""))
            Toast.makeText(CompanyInfoComDesc.this, "公司简介不能为空", Toast.LENGTH_SHORT).show();
        else {
            // The company id and version code are turned into strings with + "" before
            // serialisation, so the JSON carries them as strings; for example, id 12 is sent as
            // "12".
            Map codeMap = new HashMap();
            codeMap.put("token", AppPrefs.getToken(this));
            codeMap.put("comDesc", descInput.getText().toString());
            codeMap.put("comId", AppPrefs.getComId(this) + "");
            codeMap.put("version", AppPrefs.getVersionCode(this) + "");
            // This request sends its JSON under the field name codeJson, while the other
            // company-info screens use data.
            OkHttpUtils.post().url(ApiUrls.updateComDesc).addParams("codeJson", new Gson().toJson(codeMap)).build().execute(new CompanyInfoComDescSaveCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_describe);
        initialDesc = this.getIntent().getStringExtra("comDesc");
        // The views must exist before the text is set; setText on descInput also fires the watcher
        // added in initViews, so the watcher sees the pre-filled text.
        this.initViews();
        // An absent or empty extra leaves the input as the layout defines it.
        if (initialDesc != null && !initialDesc.equals("")) {
            descInput.setText(initialDesc);
        }
    }
}
