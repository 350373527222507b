/*
 * Closing screen whose only button is handed to VideoFinishClickListener. uploadCallDuration reads
 * the call length and interview id from the launching intent and posts them to alterInterviewMark,
 * with FinishCallback handling the reply.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_finish);
        findViewById(R.id.btn_finish).setOnClickListener(new VideoFinishClickListener(this));
    }

    //上报通话时长
    final void uploadCallDuration() {
        Intent intent = getIntent();   //同时拿到获取到的时长和标识
        // A missing extra gives -1, which is sent as the string "-1"; a missing interviewId is
        // null; interviewMark is always "0".
        int duration = intent.getIntExtra("totalDuration", -1);
        String interviewId = intent.getStringExtra("interviewId");

        //组装并且传递请求
        Map<String, Object> data = new HashMap<>();
        data.put("token", AppPrefs.getToken(this));
        data.put("interviewMark", "0");
        data.put("totalAgoraTime", "" + duration);
        data.put("interviewId", interviewId);
        data.put("version", AppPrefs.getVersionCode(this) + "");

        OkHttpUtils
                .post()
                .addParams("data", new Gson().toJson(data))
                .url(ApiUrls.alterInterviewMark)
                .build()
                .execute(new FinishCallback(this));
    }
}
