/*
 * Uploads a local image in two asynchronous steps: it asks the app server for an upload token for
 * a time-based key, then sends the file to cloud storage with that key and token. Static fields
 * carry the state between steps. uploadFile stores the listener, requestUploadToken sets fileKey,
 * UploadTokenCallback sets uploadToken and calls uploadToQiniu, and UploadCompleteHandler hands
 * the final URL to the listener. A separate helper copies bundled assets to disk.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.os.Environment;

import com.tellarex.laimianmian.config.ApiUrls;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ImageUploader {
    public static final String MEDIA_DIR = Environment.getExternalStorageDirectory().toString() + "/AndroidMedia/";
    private static String fileKey;
    static UrlCallback callback;
    static String uploadToken;

    public static void uploadFile(Context context, String filePath, UrlCallback listener) {
        // Kept static because the result arrives through two later callbacks, and a second call
        // before the first finishes replaces it.
        callback = listener;
        requestUploadToken(context, filePath);
    }

    public static void copyAssetsTo(Context context, String srcDir, String desDir) {
        try {
            // AssetManager.list returns an empty array for a file and the entries for a folder;
            // this is how the two cases are told apart.
            String fileNames[] = context.getAssets().list(srcDir);

            if (fileNames.length <= 0) {
                InputStream is = context.getAssets().open(srcDir);
                FileOutputStream fos = new FileOutputStream(new File(desDir));

                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            } else {
                // Creates the target folder, then recurses into each entry with both paths
                // extended by /name.
                new File(desDir).mkdirs();
                for (String fileName : fileNames) {
                    copyAssetsTo(context, srcDir + "/" + fileName, desDir + "/" + fileName);
                }
                return;
            }
        } catch (Exception e) {
            // A failure is printed and ends only the call where it happened, so other entries of
            // the parent folder are still copied.
            e.printStackTrace();
        }
    }

    private static void requestUploadToken(Context context, String filePath) {
        final String prefix = "icon_";
        // The key is icon_ followed by 14 digits of local time from year to second, so two uploads
        // in the same second get the same key.
        fileKey = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        final Map params = new HashMap();
        params.put("key", fileKey);
        params.put("version", AppPrefs.getVersionCode(context) + "");
        final String json = new com.google.gson.Gson().toJson(params);
        // Gson turns the map into JSON that is sent as the single form field data;
        // UploadTokenCallback handles the reply.
        OkHttpUtils.post().url(ApiUrls.uploadImgToken).addParams("data", json).build().execute(new UploadTokenCallback(context, filePath));
    }

    static void uploadToQiniu(Context context, String filePath) {
        // Files larger than 1 MB go up in 512 KB chunks. HTTPS stays on unless the
        // laimianmian.qiniuHttps property is false, and a set laimianmian.qiniuHost replaces the
        // default zone0 with that single host.
        Configuration config = new Configuration.Builder()
                                .chunkSize(512 * 1024)         //分片上传时，每片的大小
                                .putThreshhold(1024 * 1024)    //启用分片上传阀值
                                .connectTimeout(10)            //链接超时
                                .useHttps(Boolean.parseBoolean(System.getProperty("laimianmian.qiniuHttps", "true")))                //是否使用https上传域名
                                .responseTimeout(60)
                                .zone(System.getProperty("laimianmian.qiniuHost") == null ? FixedZone.zone0 : new FixedZone(new String[]{System.getProperty("laimianmian.qiniuHost")}))        //设置区域
                                .build();

        UploadManager uploadManager = new UploadManager(config);
        // Relies on the fileKey and uploadToken set earlier for this upload; UploadCompleteHandler
        // builds the public URL from the key.
        uploadManager.put(filePath,fileKey,uploadToken,new UploadCompleteHandler(context),null);
    }

}
