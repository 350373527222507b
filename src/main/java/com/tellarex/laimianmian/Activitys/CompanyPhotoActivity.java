/*
 * Sets the company photo. On start it asks for missing runtime permissions on Android 6.0 and
 * later, loads the layout, and sends one request to isUploadPicByUserId and one to videoInfo, each
 * answered by its own callback. The camera button starts TakePhoteActivity (request 0) and the
 * album button starts a gallery pick (request 1); a picked image is sent on to
 * CropperImageActivity (request 3). Results 0 and 3 both pass the returned file_path to
 * ImageUploader, each with a different listener. submitPhotoUrl posts a resulting image URL to an
 * endpoint chosen by the stored role.
 */
package com.tellarex.laimianmian.Activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bbk.lling.camerademo.CropperImageActivity;
import com.bbk.lling.camerademo.TakePhoteActivity;
import com.tellarex.laimianmian.CustomView.ScaleImageView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.ImageUploader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyPhotoActivity extends SignalBaseActivity implements View.OnClickListener {

    ScaleImageView photoView;
    Button cameraButton;
    Button albumButton;
    TextView hintText;

    /**
     * Used for cropped album images (request 3); camera photos go to ImageUploader directly with a
     * different listener.
     */
    private void uploadPicked(String imgPath) {
        ImageUploader.uploadFile(this, imgPath, new PhotoSelectListener(this));
    }

    /**
     * The stored role chooses the endpoint. A value of 1 posts imgUrl to updateUserImg with
     * uploadType "2". Any other value sets the cover for the company id with an empty videoId.
     * imgUrl is also handed to the callback.
     */
    void submitPhotoUrl(final String imgUrl) {

        // Assigned in both branches below, so it is set before the request is built.
        String submitURl;
        Map codeMap = new HashMap();

        int currRole = AppPrefs.getCurrRole(this);
        // Every request carries the token and version entries added here; only the keys added in
        // the branches differ.
        codeMap.put("token", AppPrefs.getToken(this));
        codeMap.put("version", AppPrefs.getVersionCode(this) + "");

        if (currRole == 1) {
            codeMap.put("imgUrl", imgUrl);
            codeMap.put("uploadType", "2");
            submitURl = ApiUrls.updateUserImg;
        }
        else {
            codeMap.put("relationId", AppPrefs.getComId(this) + "");
            codeMap.put("coverUrl", imgUrl);
            codeMap.put("videoId", "");
            submitURl = ApiUrls.updateCompanyVideo;
        }
        // For example, role 1 sends token, version, imgUrl and uploadType, and any other role
        // sends token, version, relationId, coverUrl and videoId.
        OkHttpUtils.post().addParams("data", new Gson().toJson(codeMap)).url(submitURl).build().execute(new PhotoUploadCallback(this, imgUrl));
    }

    private void loadPhotos() {
        //获取图片路径
        Map codeMap = new HashMap();
        codeMap.put("token", AppPrefs.getToken(this));
        codeMap.put("version", AppPrefs.getVersionCode(this) + "");
        // The only fields sent are the token and version, so the server identifies the subject
        // from the token.
        OkHttpUtils.post().url(ApiUrls.isUploadPicByUserId).addParams("data", new Gson().toJson(codeMap)).build().execute(new CompanyPhotoStatusCallback(this));
    }

    private void loadVideoCover() {
        Map codeMap = new HashMap();
        // The reply depends on two stored values: the company id sent as id and the current role
        // number sent as videoType.
        codeMap.put("id", AppPrefs.getComId(this) + "");
        codeMap.put("videoType", AppPrefs.getCurrRole(this) + "");
        codeMap.put("version", AppPrefs.getVersionCode(this) + "");
        OkHttpUtils.post().addParams("data", new Gson().toJson(codeMap)).url(ApiUrls.videoInfo).build().execute(new CompanyPhotoUrlCallback(this));
    }

    /**
     * Starts as true; onRequestPermissionsResult resets it whenever request 1001 is answered.
     */
    private boolean permissionsGranted = true;
    private static final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * TargetApi only suppresses the lint API-level warning; the SDK_INT check in onCreate is what
     * keeps older devices from reaching requestPermissions.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        // 在6.0 以上检查所有需要的权限
        List<String> needPermissions = new ArrayList<>();
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission);
            }
        }

        // Only permissions not yet granted are requested, in the order of the permissions array.
        // For example, with camera and audio granted, a two-element array holding the two storage
        // permissions is sent; if all four are granted, nothing is requested.
        if (needPermissions.size() > 0) {
            String[] requires = new String[needPermissions.size()];
            int index = 0;
            for (String item : needPermissions) {
                requires[index++] = item;
            }
            // 1001 is the code matched in onRequestPermissionsResult.
            requestPermissions(requires, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK skip every branch and go to the superclass, and the intent,
        // which may then be null, is not read.
        if (Activity.RESULT_OK == resultCode) {
            // The request codes are 0 for the camera, 1 for the gallery and 3 for the crop,
            // matching the startActivityForResult calls in onClick and the crop launch below.
            if (requestCode == 0) {
                //获取到了绝对路径，上传图片
                String imgPath = intent.getStringExtra("file_path");
                ImageUploader.uploadFile(this, imgPath, new PhotoUploadListener(this));
            } else if (1 == requestCode) {
                //表示用户选择了相册中的一张照片，相册返回的结果是 uri
                Uri imgUri = intent.getData();
                //uri 不为空继续截图
                if (null != imgUri) {
                    Intent cropIntent = new Intent(this, CropperImageActivity.class);
                    cropIntent.setData(imgUri);
                    // The crop result comes back to this method as request 3, so an album photo is
                    // uploaded only after it has been cropped.
                    startActivityForResult(cropIntent, 3);
                }
            } else if (3 == requestCode) {
                //获取到了绝对路径，上传图片
                String imgPath = intent.getStringExtra("file_path");
                uploadPicked(imgPath);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_company_photo_left:
                finish();
                break;

            case R.id.btn_take_photo:
                //拍摄新照片
                Intent takeIntent = new Intent(view.getContext(), TakePhoteActivity.class);
                startActivityForResult(takeIntent, 0);
                break;

            case R.id.btn_pick_photo:
                //从相册选取
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(albumIntent, 1);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, so onCreate continues and both loads start
        // whatever the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }
        setContentView(R.layout.activity_company_photo);
        photoView = (ScaleImageView) this.findViewById(R.id.img_company_photo);
        cameraButton = (Button) this.findViewById(R.id.btn_take_photo);
        albumButton = (Button) this.findViewById(R.id.btn_pick_photo);
        hintText = (TextView) this.findViewById(R.id.tv_company_photo_hint);

        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

        //加载图片
        loadPhotos();
        // The back view is looked up by id here rather than kept in a field; its click reaches
        // onClick, which finishes the activity.
        this.findViewById(R.id.img_company_photo_left).setOnClickListener(this);
        // loadPhotos and loadVideoCover are independent requests whose replies can arrive in
        // either order.
        loadVideoCover();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001:
                // The flag follows grantResults[0] alone, which belongs to the first permission in
                // the requested array; an empty result array counts as granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    permissionsGranted = false;
                } else {
                    permissionsGranted = true;
                }
                break;
        }
    }
}
