/*
 * Feedback screen that collects free text and posts it to the server. initViews wires the back
 * button, the submit button and a text watcher to listener classes that receive this activity.
 * submitFeedback sends the current text with the token and app version as one JSON string and
 * leaves the response to FeedBackCallback.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.json.core.JsonConverter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPage extends SignalBaseActivity {
    private ImageView backButton;
    TextView pageTitle;
    private TextView submitButton;
    private EditText contentEdit;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.common_return_button);
        backButton.setOnClickListener(new FeedBackBackListener(this));
        pageTitle = (TextView) findViewById(R.id.common_return_textview);
        submitButton = (TextView) findViewById(R.id.feedback_submit);
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));
        contentEdit = (EditText) findViewById(R.id.feedback_edit);
        contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
    }

    /**
     * Package-private and final, so listener classes in the package can call it. The text is read
     * at call time, so an empty box sends an empty contents value.
     */
    final void submitFeedback() {
        Map params = new HashMap();
        params.put("token", AppPrefs.getToken(this));
        params.put("contents", contentEdit.getText().toString());
        params.put("version", AppPrefs.getVersionCode(this));
        JsonConverter gson = new JsonConverter();
        String data = gson.toJson(params);
        // The server receives a single form field named data that holds the whole JSON object, not
        // separate fields.
        OkHttpUtils.post()
                .url(ApiUrls.saveFeedback)
                .addParams("data", data)
                .build()
                .execute(new FeedBackCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }
}
