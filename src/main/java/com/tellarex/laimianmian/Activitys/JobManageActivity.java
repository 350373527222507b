/*
 * Lists the jobs a company has published, for editing. Each onResume calls loadJobs, which reads
 * the token and comId from the "Allapp" preferences. It then posts one request to the boss-auth
 * endpoint and another to the published-job-list endpoint, each with its JSON payload in the
 * "data" form field. Each callback receives this activity, which also holds the list, empty-state
 * layout and adapter fields. Because the work happens on every resume, returning to this screen
 * re-fetches both responses.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarex.laimianmian.CustomView.ElasticListView;
import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.JobAdapter;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JobManageActivity extends SignalBaseActivity {
    private ImageView backButton;

    RelativeLayout emptyLayout;
    TextView titleText;

    JobAdapter adapter;
    ArrayList jobList;

    ElasticListView listView;

    private SharedPreferences preferences;
    private String token;
    private int comId;

    private void loadJobs() {
        preferences = getSharedPreferences("Allapp", MODE_APPEND);
        token = preferences.getString("token", "");
        // A missing comId falls back to 0 and is still sent.
        comId = preferences.getInt("comId", 0);
        titleText= (TextView) findViewById(R.id.jobManage_titleText);
        Map authParams = new HashMap();
        authParams.put("token", token);
        authParams.put("comId", comId);
        // The version code is turned into a string by concatenating it with an empty string.
        authParams.put("version", "" + AppPrefs.getVersionCode(this));
        String authJson = new Gson().toJson(authParams);
        OkHttpUtils.post().url(ApiUrls.bossAuth)
                .addParams("data", authJson)
                .build()
                .execute(new JobManageAuthCallback(this));
        // The list and views are created or looked up again on every resume, so the list starts
        // empty on each load.
        jobList = new ArrayList();
        emptyLayout = (RelativeLayout) findViewById(R.id.Layout_empty);
        backButton = (ImageView)findViewById(R.id.addButton);
        listView= (ElasticListView) findViewById(R.id.jobManageListView);
        // The listener is bound to the view whose id is addButton.
        backButton.setOnClickListener(new JobManageBackClickListener(this));
        Map codeParams = new HashMap();
        codeParams.put("token", token);
        // editFlg "1" is sent with the job-list request; the boss-auth request above does not
        // include it.
        codeParams.put("editFlg", "1");
        codeParams.put("version", "" + AppPrefs.getVersionCode(this));
        String codeJson = new Gson().toJson(codeParams);
        OkHttpUtils.post().url(ApiUrls.jobPublishList)
                .addParams("data",codeJson)
                .build()
                .execute(new JobListCallback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_manage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means edits made on later screens show up when
        // the user comes back.
        loadJobs();
    }
}
