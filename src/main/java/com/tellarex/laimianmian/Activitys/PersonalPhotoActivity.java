/*
 * Lets the user change their profile picture. onCreate requests camera, audio and storage
 * permissions on Android 6.0 and later, shows the stored image through Glide, and attaches
 * listener objects to the close, camera and gallery views. Picked images come back through
 * onActivityResult. A camera result (request 0) is uploaded at once. A gallery pick (request 1)
 * first goes to CropperImageActivity, and its cropped result (request 3) is then uploaded.
 * uploadPhoto saves an uploaded image URL to the server, using one of two endpoints chosen by the
 * current role.
 */
package com.tellarex.laimianmian.Activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bbk.lling.camerademo.CropperImageActivity;
import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.ImageUploader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头像更换
 */

public class PersonalPhotoActivity extends SignalBaseActivity {
    /**
     * Filled from the "image_path" extra; the two branches in onActivityResult declare local
     * variables with the same name, which hide this field.
     */
    private String imagePath;
    TextView mName, mHint;
    private Button mCamera, mGallery;
    private ImageView mBack;
    ImageView mPhoto;
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions and Activity.requestPermissions only exist from API 23, so
        // checkPermissions is skipped on older devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkPermissions();
        }
        setContentView(R.layout.personalphoto_layout);
        imagePath = getIntent().getStringExtra("image_path");
        initViews();

    }

    //初始化数据
    private void initViews() {
        mName = (TextView) findViewById(R.id.personal_tv_name);
        mHint = (TextView) findViewById(R.id.personal_tv_hint);
        mBack = (ImageView) findViewById(R.id.personal_iv_img);
        mPhoto = (ImageView) findViewById(R.id.personal_iv_photo);
        mCamera = (Button) findViewById(R.id.personal_bt_camera);
        mGallery = (Button) findViewById(R.id.personal_bt_gallery);
        mBack.setOnClickListener(new PersonalPhotoCloseListener(this));// 返回前一个页面
        mCamera.setOnClickListener(new TakePhotoClickListener(this));// 相机拍照
        mGallery.setOnClickListener(new GalleryClickListener(this));// 本地相册
        // The hint is hidden when a non-empty image URL is already stored, so it shows only for
        // users who have no picture yet.
        if (!AppPrefs.getImgUrl(PersonalPhotoActivity.this).equals("") && AppPrefs.getImgUrl(PersonalPhotoActivity.this) != null) {
            mHint.setVisibility(View.GONE);
        }
        // Glide fetches the image asynchronously, so mPhoto fills in some time after initViews
        // returns.
        Glide.with(PersonalPhotoActivity.this).load(AppPrefs.getImgUrl(PersonalPhotoActivity.this)).into(mPhoto);
    }


    @TargetApi(23)
    private void checkPermissions() {
        //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        List<String> deniedList = new ArrayList<String>();
        // Only permissions not yet granted are collected, so the system dialog asks just for
        // those; if only CAMERA is already granted, the other three are requested.
        for (String permission : PERMISSIONS) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        // When everything is already granted no request is made, so onRequestPermissionsResult is
        // not called with 1001.
        if (deniedList.size() > 0) {
            String[] deniedPermissions = deniedList.toArray(new String[deniedList.size()]);
            requestPermissions(deniedPermissions, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled or failed results skip the switch and nothing is
        // uploaded.
        if (-1 == resultCode) {
            switch (requestCode) {
                // The camera flow returns a finished file path under "file_path", which is
                // uploaded directly with CameraPhotoListener.
                case 0: {
                    String imagePath = data.getStringExtra("file_path");
                    ImageUploader.uploadFile(PersonalPhotoActivity.this, imagePath, new CameraPhotoListener(this));
                }
                break;
                // The gallery returns a content Uri; it is passed to CropperImageActivity under
                // request 3 so the image is cropped before any upload, and a null Uri ends the
                // flow without feedback.
                case 1: {
                    Uri uri = data.getData();
                    if (null != uri) {
                        Intent intent = new Intent(PersonalPhotoActivity.this, CropperImageActivity.class);
                        intent.setData(uri);
                        startActivityForResult(intent, 3);
                    }
                }
                break;
                // The cropper returns its output path under the same "file_path" key, and it is
                // uploaded with AlbumSelectListener rather than the camera listener.
                case 3: {
                    String imagePath = data.getStringExtra("file_path");
                    handleCroppedImage(imagePath);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCroppedImage(final String imagePath) {
        ImageUploader.uploadFile(PersonalPhotoActivity.this, imagePath, new AlbumSelectListener(this));
    }

    //更新图片数据
    void uploadPhoto(final String urlStr) {
        // Fields are gathered in a map, serialised to JSON, and sent as the single form parameter
        // "data". Role 1 sends the URL as imgUrl to updateUserImg. Any other role sends it as
        // coverUrl, together with the company id and an empty videoId, to updateCompanyVideo.
        // PhotoSaveCallback receives urlStr so it has the new URL when the server replies.
        Map<String, String> map = new HashMap<String, String>();
        int currRole = AppPrefs.getCurrRole(this);
        map.put("token", AppPrefs.getToken(this));
        map.put("version", AppPrefs.getVersionCode(this) + "");
        final String url;
        if (1 == currRole) {
            map.put("imgUrl", urlStr);
            map.put("uploadType", "2");
            url = ApiUrls.updateUserImg;
        } else {
            map.put("relationId", AppPrefs.getComId(this) + "");
            map.put("coverUrl", urlStr);
            map.put("videoId", "");
            url = ApiUrls.updateCompanyVideo;
        }
        // Produces one JSON object such as {"token":"…","version":"12","imgUrl":"…"}; key order
        // follows the HashMap and is not fixed.
        String param = new Gson().toJson(map);
        OkHttpUtils.post().addParams("data", param).url(url).build().execute(new PhotoSaveCallback(this, urlStr));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                // Only the first grant result is inspected, and both outcomes end the method
                // without further action, so a denial does not close or block the screen.
                if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
        }
    }
}
