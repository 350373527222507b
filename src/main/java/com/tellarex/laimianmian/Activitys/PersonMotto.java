/*
 * Edits the user's personal signature. The field is prefilled with the motto stored in AppPrefs,
 * and MottoLengthWatcher, FinishClickListener and SaveClickListener each get this activity.
 * submitMotto packs resumeId, token, motto and version into one JSON string, posts it as the data
 * form field to ApiUrls.updateResumeMotto, and MottoSaveCallback receives the reply.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个性签名
 */
public class PersonMotto extends SignalBaseActivity {

    EditText mottoInput;
    TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_motto);
        mottoInput = (EditText) findViewById(R.id.motto_input);
        counter = (TextView) findViewById(R.id.motto_counter);
        // The watcher is attached before append, so loading the stored motto already fires it and
        // the counter starts from the loaded text.
        mottoInput.addTextChangedListener(new MottoLengthWatcher(this));
        mottoInput.append(AppPrefs.getMotto(this));
        findViewById(R.id.motto_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.motto_save).setOnClickListener(new SaveClickListener(this));
    }

    final void submitMotto() {
        Map m = new HashMap();
        m.put("resumeId", AppPrefs.getResumeId(this));
        m.put("token", AppPrefs.getToken(this));
        m.put("motto", mottoInput.getText().toString());
        // Concatenating with "" sends version as a string in the JSON.
        m.put("version", "" + AppPrefs.getVersionCode(this));
        OkHttpUtils.post()
                .url(ApiUrls.updateResumeMotto)
                .addParams("data", new Gson().toJson(m))
                .build()
                .execute(new MottoSaveCallback(this));
    }
}
