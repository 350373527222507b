/*
 * Profile screen for the user's avatar, name and sex. onResume reads the token and resumeId from
 * the "Allapp" preferences, binds views and fetches the resume's base info. The avatar popup
 * offers a picked photo, sent through CropHeadImgActivity and onActivityResult, or one of four
 * bundled default images. Each choice is uploaded through ImageUploader with a listener;
 * submitAvatarUrl posts an uploaded image URL to the update-image API. Choosing a sex radio button
 * posts 0 or 1 to the resume-sex API.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bbk.lling.camerademo.CropHeadImgActivity;
import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.ImageUploader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料
 */


public class MineBossInfo extends SignalBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Created by showAvatarPicker and dismissed in onActivityResult after cropping; it is null
     * until the picker has been shown.
     */
    PopupWindow popupWindow;
    private RelativeLayout photoLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout sexLayout;
    RadioGroup sexGroup;
    RadioButton maleButton;
    RadioButton femaleButton;
    TextView infoText;

    CircularImageView avatarImage;
    private SharedPreferences prefs;
    private String token;
    /**
     * Read from preferences with 0 as the fallback. It is sent as a JSON number, while sex and
     * version are sent as strings.
     */
    private int resumeId;
    private ImageView backButton;

    private Gson gson = new Gson();

    /**
     * Uploads a cropped image file; BossRefreshListener receives the outcome.
     */
    private void uploadAvatar(String avatarPath) {
        ImageUploader.uploadFile(this, avatarPath, new BossRefreshListener(this));
    }

    /**
     * Sends the uploaded image URL with uploadType "1"; BossAvatarUploadCallback is also given the
     * URL.
     */
    void submitAvatarUrl(String url) {
        //提交请求
        Map m = new HashMap();
        m.put("token", AppPrefs.getToken(this));
        m.put("imgUrl", url);
        m.put("uploadType","1");
        m.put("version", "" + AppPrefs.getVersionCode(this));
        String data = new Gson().toJson(m);

        OkHttpUtils.post()
                .addParams("data", data)
                .url(ApiUrls.updateUserImgAlt)
                .build()
                .execute(new BossAvatarUploadCallback(this,url));
    }

    /**
     * Maps one of the four picker view ids to a bundled file name. If the file is not yet in
     * MEDIA_DIR, the whole "default_image" asset folder is copied there first, then the file is
     * uploaded through the same uploader as a cropped photo, but with BossUpdateListener.
     */
    final void selectDefaultAvatar(int resId) {
        String photoName = null;
        if (R.id.item_picker_1 == resId) {
            photoName = "default_headimg1.png";
        } else if (R.id.item_picker_2 == resId) {
            photoName = "default_headimg2.png";
        } else if (R.id.item_picker_3 == resId) {
            photoName = "default_headimg3.png";
        } else if (R.id.item_picker_4 == resId) {
            photoName = "default_headimg4.png";
        }
        final String pn = ImageUploader.MEDIA_DIR + photoName;
        if (!new File(pn).exists()) {
            ImageUploader.copyAssetsTo(MineBossInfo.this, "default_image", ImageUploader.MEDIA_DIR);
        }

        ImageUploader.uploadFile(this, pn, new BossUpdateListener(this));
    }

    /**
     * sex is 0 for the rb_1 button and 1 for rb_2, as set in onCheckedChanged.
     */
    private void updateSex(int sex) {
        Map mm = new HashMap();
        mm.put("resumeId", resumeId);
        mm.put("token", token);
        mm.put("sex", "" + sex);
        int code = AppPrefs.getVersionCode(this);
        mm.put("version", "" + code);
        String data = gson.toJson(mm);
        OkHttpUtils.post()
                .url(ApiUrls.updateResumeSex)
                .addParams("data", data)
                .build()
                .execute(new GenderUpdateCallback(this));
    }

    /**
     * Requests the resume's base info for resumeId; BossInfoCallback handles the reply. It runs on
     * every resume, after initViews has filled token and resumeId.
     */
    private void loadResumeInfo() {
        Map mm = new HashMap();
        mm.put("resumeId", resumeId);
        mm.put("token", token);
        mm.put("version", "" + AppPrefs.getVersionCode(this));

        String data = gson.toJson(mm);
        OkHttpUtils.post()
                .url(ApiUrls.writeResumeBaseInfo)
                .addParams("data", data)
                .build()
                .execute(new BossInfoCallback(this));
    }

    /**
     * Runs on every onResume, so token and resumeId are re-read each time and pick up changes
     * saved while the screen was in the background.
     */
    private void initViews() {
        prefs = this.getSharedPreferences(
                "Allapp", Context.MODE_APPEND);
        token = prefs.getString("token", "");
        resumeId = prefs.getInt("resumeId", 0);

        backButton = (ImageView) findViewById(R.id.boss_title_back);
        backButton.setOnClickListener(new MineBossCloseListener(this));

        photoLayout = (RelativeLayout) findViewById(R.id.portrait_layout);
        photoLayout.setOnClickListener(new MineBossAvatarClickListener(this));
        avatarImage = (CircularImageView) findViewById(R.id.user_portrait_img);
        nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
        nameLayout.setOnClickListener(new OpenPersonNameListener(this));

        infoText = (TextView) findViewById(R.id.user_extro_info);

        sexLayout = (RelativeLayout) findViewById(R.id.boy_layout);
        maleButton = (RadioButton) findViewById(R.id.rb_1);
        femaleButton = (RadioButton) findViewById(R.id.rb_2);
        sexGroup = (RadioGroup) findViewById(R.id.boss_sex_rg);
    }

    // 选择头像
    public void showAvatarPicker() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popwindow_photo_settle, null);

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(layout);

        TextView dismiss = (TextView) layout.findViewById(R.id.photo_dismiss);

        LinearLayout pickPhoto = (LinearLayout) layout.findViewById(R.id.photo_from_pick);
        pickPhoto.setOnClickListener(new CameraClickListener(this));

        LinearLayout pickAvatarLayout = (LinearLayout) layout.findViewById(R.id.picker_icon_layout);
        LinearLayout photoOptionsLayout = (LinearLayout) layout.findViewById(R.id.photo_options_layout);
        LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.content_layout);

        CircularImageView defaultImg1 = (CircularImageView) layout.findViewById(R.id.item_picker_1);
        CircularImageView defaultImg2 = (CircularImageView) layout.findViewById(R.id.item_picker_2);
        CircularImageView defaultImg3 = (CircularImageView) layout.findViewById(R.id.item_picker_3);
        CircularImageView defaultImg4 = (CircularImageView) layout.findViewById(R.id.item_picker_4);

        defaultImg1.setOnClickListener(new BossOptionPickListener(this));
        defaultImg2.setOnClickListener(new BossOptionPickListener(this));
        defaultImg3.setOnClickListener(new BossOptionPickListener(this));
        defaultImg4.setOnClickListener(new BossOptionPickListener(this));

        TextView changeLayout = (TextView) layout.findViewById(R.id.btn_change);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        pickAvatarLayout.setOnClickListener(new MineBossToggleListener(this, photoOptionsLayout, contentLayout, changeLayout));
        dismiss.setOnClickListener(new BossDismissListener(this));

        View v = LayoutInflater.from(this).inflate(R.layout.company_info, null);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Request 0 carries a picked image Uri, which is sent to CropHeadImgActivity as request 1.
     * Request 1 returns the cropped file path in "file_path", which is then uploaded. A result
     * other than OK goes to super; an OK result with any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (0 == requestCode) {
                Uri uri = data.getData();
                // With no Uri, nothing is cropped and the popup stays open.
                if (uri != null) {

                    Intent intent = new Intent(this, CropHeadImgActivity.class);
                    intent.setData(uri);
                    startActivityForResult(intent, 1);
                }
            } else if (1 == requestCode) {
                // Dismisses the popup created by showAvatarPicker, which is still open while the
                // picker and crop run.
                popupWindow.dismiss();

                String avatarPath = data.getStringExtra("file_path");
                uploadAvatar(avatarPath);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                updateSex(0);
                break;
            case R.id.rb_2:
                updateSex(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; views are bound in onResume, so they are ready before
        // loadResumeInfo's reply arrives.
        setContentView(R.layout.company_info);
    }


    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        loadResumeInfo();
    }
}
