/*
 * Edits the résumé's real name from a last-name field and a first-name field. The activity is
 * itself the click listener for the back and save buttons. Save posts resumeId, token, the joined
 * name and version as one Gson-built JSON string in the data form field to
 * ApiUrls.updateResumeRealName.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改姓名
 */
public class PersonNamePage extends SignalBaseActivity implements View.OnClickListener {

    EditText lastNameInput;
    EditText firstNameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_name_page);
        lastNameInput = (EditText) findViewById(R.id.last_name_input);
        firstNameInput = (EditText) findViewById(R.id.first_name_input);
        findViewById(R.id.name_back).setOnClickListener(this);
        findViewById(R.id.name_save).setOnClickListener(this);
    }

    /**
     * Uses the same payload shape as the motto screen, so the server reads the one data field.
     * NameSaveCallback gets the reply.
     */
    private void saveName() {
        Map m = new HashMap();
        m.put("resumeId", AppPrefs.getResumeId(this));
        m.put("token", AppPrefs.getToken(this));
        // Last name comes first with no space: "Li" + "Ming" gives "LiMing". Two empty fields send
        // an empty realName.
        m.put("realName", lastNameInput.getText().toString() + firstNameInput.getText().toString());
        m.put("version", "" + AppPrefs.getVersionCode(this));
        OkHttpUtils.post()
                .url(ApiUrls.updateResumeRealName)
                .addParams("data", new Gson().toJson(m))
                .build()
                .execute(new NameSaveCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.name_back:
                finish();
                break;
            case R.id.name_save:
                saveName();
                break;
        }
    }
}
