/*
 * Lets the user choose a licence image, upload it, and send its location to the server. onCreate
 * requests any ungranted camera, audio and storage permissions on Android 6.0 and up, then builds
 * the views; the click listeners attached in initViews act on this activity. A picker result under
 * request code 1 is resolved to a local path by getRealPathFromUri and handed to uploadImage.
 * uploadLicence posts a licence URL with the token, company id and app version, and
 * BossAuthPhotoCallback handles the reply.
 */
package com.tellarex.laimianmian.Activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellarex.laimianmian.CustomView.ScaleImageView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.ImageUploader;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BossAuthPhotoActivity extends SignalBaseActivity{

    /**
     * Package-private so other classes in this package can reach the preview view.
     */
    ScaleImageView previewImage;
    private ImageView cameraImage;

    private TextView submitText;


    /**
     * checkPermissions checks these one by one and requests only the ones not yet granted.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The map is turned into JSON and sent as a single form field named data. comId and version
     * are appended to an empty string, so they are sent as JSON strings. BossAuthPhotoCallback
     * gets this activity and the same filePath along with the response. The method is
     * package-private so other classes in this package can call it.
     */
    void uploadLicence(String filePath) {
        Map dataMap = new HashMap<String, String>();

        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("licenceUrl", filePath);
        dataMap.put("comId", AppPrefs.getComId(this) + "");
        dataMap.put("version", AppPrefs.getVersionCode(this)+ "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().addParams("data", data).url(ApiUrls.updateComLicence).build()
                .execute(new BossAuthPhotoCallback(this, filePath));
    }

    /**
     * Uploads the local file first. LicenceUrlListener receives the upload result.
     */
    private void uploadImage(String filePath){
        ImageUploader.uploadFile(this, filePath, new LicenceUrlListener(this));
    }

    private void initViews(){
        cameraImage = (ImageView) findViewById(R.id.camera);
        cameraImage.setOnClickListener(new BossAuthPhotoCloseListener(this));
        previewImage = (ScaleImageView) findViewById(R.id.licence_preview_image);

        submitText = (TextView) findViewById(R.id.submit_licence);
        submitText.setOnClickListener(new BossAuthPhotoSubmitListener(this));
    }

    /**
     * Collects every permission that is not yet granted and requests just those under code 1001;
     * if all four are granted, no dialog appears. For example, with only CAMERA granted, the
     * request holds the three remaining permissions. requestPermissions exists only from API 23,
     * so onCreate calls this behind an SDK check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        List<String> requiredPermission = new ArrayList<>();

        for (String require : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, require) != PackageManager.PERMISSION_GRANTED) {
                requiredPermission.add(require);
            }
        }

        if (requiredPermission.size() > 0) {
            requestPermissions(requiredPermission.toArray(new String[requiredPermission.size()]), 1001);
        }
    }

    /**
     * Returns null for a null Uri, an unrecognised scheme, or a content Uri whose query gives no
     * cursor, no first row or no DATA column. A Uri with no scheme or with the file scheme yields
     * its path unchanged. A content Uri is queried for the MediaStore DATA column, and the value
     * from the first row is used.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        String path = null;
        if (contentUri != null ) {
            final String scheme = contentUri.getScheme();
            if (scheme == null){
                path = contentUri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = contentUri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(contentUri,
                        new String[]{MediaStore.Images.ImageColumns.DATA},
                        null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    // Closed whenever the query returned a cursor, whether or not a row or column
                    // was found.
                    cursor.close();
                }
            }
        }
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the only result handled here. An empty path shows a toast saying the
        // image could not be fetched, and the method stops there. Otherwise the file's absolute
        // path goes to uploadImage. Results that are not OK go to super.
        if (RESULT_OK == resultCode) {
            if (1 == requestCode) {
                String rawPath = getRealPathFromUri(this, data.getData());
                if (TextUtils.isEmpty(rawPath)) {
                    Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    uploadImage(new File(rawPath).getAbsolutePath());
                }

            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permission requests apply only from API 23; older versions grant permissions at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }

        setContentView(R.layout.activity_bossauth_photo);

        // initViews looks views up by id, so it must run after setContentView.
        initViews();


    }


}
