/*
 * Screen for a job's short video. It is opened either with a jobId extra or with a recorded
 * video_path. With a jobId, it stores the id in the "Allapp" preferences and asks the server for
 * that video's details. Without one, it first asks to upload the new video, then asks for the
 * details of the stored job. Each request sends its fields as one JSON string in the "data" form
 * field, and its reply goes to VideoUrlCallback, VideoIdCallback or PlayAuthCallback.
 */
package com.tellarex.laimianmian.Activitys;

import com.google.gson.Gson;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiweiWeishipin extends SignalBaseActivity {

    /**
     * Set only from the first entry of the permission results. It starts as true.
     */
    private boolean permissionGranted = true;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    private ImageView coverImage;
    TextView titleView;
    ImageView previewImage;
    TextView statusView;
    private String videoPath;
    private Button cancelButton;
    Button publishButton;
    private int userId;
    private SharedPreferences prefs;
    private String jobId;
    String videoName;

    /**
     * Asks the server to authorise playback of videoId, sending the version code as the other
     * requests do. PlayAuthCallback handles the reply.
     */
    void submitVideoId(String videoId){
        Map<String,String> params = new HashMap<>();
        params.put("videoId",videoId);
        params.put("version",""+AppPrefs.getVersionCode(this));

        Gson gson = new Gson();
        String data = gson.toJson(params);
        OkHttpUtils.post().url(ApiUrls.playVideoAuth).addParams("data",data)
                .build().execute(new PlayAuthCallback(this));
    }

    private void uploadVideoMeta(){
        prefs = getSharedPreferences("Allapp", Context.MODE_APPEND);
        // When no jobId is stored, the default "50" is used, and that value is sent as uId.
        jobId = prefs.getString("jobId", "50");

        Map<String,String> params = new HashMap<>();
        // The file name and title are the same for every upload. videoType "3" is also sent by
        // loadVideoDetail, so both requests name the same kind of video.
        params.put("fileName","Zhiwei.mp4");
        params.put("JobName","面面微视频");
        params.put("videoType","3");
        params.put("uId",""+jobId);
        params.put("version",""+AppPrefs.getVersionCode(this));

        Gson gson = new Gson();
        String data = gson.toJson(params);
        OkHttpUtils.post().url(ApiUrls.createUploadVideo).addParams("data",data)
                .build().execute(new VideoUrlCallback(this));
    }

    /**
     * Asks for the details of the video for jobId, with videoType "3". jobId must already be set,
     * either by onCreate or by uploadVideoMeta, or the request goes out without an id.
     */
    final void loadVideoDetail() {
        prefs = getSharedPreferences("Allapp", Context.MODE_APPEND);
        userId = prefs.getInt("userId", 0);

        Map<String,String> params = new HashMap<>();
        params.put("id",jobId);
        params.put("videoType","3");
        params.put("version",""+AppPrefs.getVersionCode(this));

        Gson gson = new Gson();
        String data = gson.toJson(params);
        OkHttpUtils.post().url(ApiUrls.videoInfo).addParams("data",data).build()
                .execute(new VideoIdCallback(this));
    }



    /**
     * Collects only the permissions not yet granted and asks for them all in one request under
     * code 1001, which onRequestPermissionsResult matches. Nothing is asked when all four are
     * already granted.
     */
    @TargetApi(23)
    private void requestCameraPermissions() {
        List<String> allPerms = new ArrayList<>();

        for (String perms : PERMISSIONS) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, perms) != PackageManager.PERMISSION_GRANTED) {
                allPerms.add(perms);
            }
        }

        if (allPerms.size() > 0) {
            String[] neededPermMs = new String[allPerms.size()];

            allPerms.toArray(neededPermMs);
            requestPermissions(neededPermMs, 1001);
        }
    }

    private void initViews(){
        coverImage = (ImageView) findViewById(R.id.weishipin_cover);
        publishButton = (Button) findViewById(R.id.weishipin_publish);
        cancelButton = (Button) findViewById(R.id.weishipin_cancel);
        titleView = (TextView) findViewById(R.id.weishipin_title);
        statusView = (TextView) findViewById(R.id.weishipin_status);
        previewImage = (ImageView) findViewById(R.id.weishipin_body_image);

        coverImage.setOnClickListener(new WeishipinCloseListener(this));
        publishButton.setEnabled(true);
        cancelButton.setEnabled(true);
        publishButton.setOnClickListener(new RecorderClickListener(this));
        cancelButton.setOnClickListener(new ToZhiweiClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission dialog does not block, so the layout and the requests below go ahead
        // while it is shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestCameraPermissions();
        }

        setContentView(R.layout.activity_intent_zhiwei_weishipin);
        initViews();


        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with at least one extra.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("jobId")){
            jobId = getIntent().getStringExtra("jobId");
            prefs = getSharedPreferences("Allapp", Context.MODE_APPEND);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("jobId",jobId);
            // commit writes before it returns, so a later read of "jobId" from the store, such as
            // in uploadVideoMeta, sees this value.
            editor.commit();
            loadVideoDetail();
        }else{
            videoPath = getIntent().getStringExtra("video_path");
            Toast.makeText(this,"上传中,成功后将关闭此页面",Toast.LENGTH_SHORT).show();
            // uploadVideoMeta runs first because it sets the jobId field from the store, and
            // loadVideoDetail then sends that field. Both requests start at once, so the detail
            // reply can arrive before the upload reply.
            uploadVideoMeta();
            loadVideoDetail();
        }

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        switch (requestCode) {
            case 1001:
                // Only the first result is checked. For example, if camera and audio were
                // requested and only audio was denied, permissionGranted stays true. An empty
                // result array, as when the request is cancelled, also counts as granted.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    permissionGranted = false;
                } else {
                    permissionGranted = true;
                }
                break;
            default:
                break;
        }
    }
}
