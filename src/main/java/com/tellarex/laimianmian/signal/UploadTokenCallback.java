/*
 * Receives the server's reply to the upload-token request and stores the token in ImageUploader's
 * static field. When the token is non-empty, it starts the storage upload for the file path it was
 * created with.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

final class UploadTokenCallback extends StringCallback {
    final Context context;
    final String filePath;

    UploadTokenCallback(Context context, String filePath) {
        this.context=context;
        this.filePath=filePath;
    }

    /**
     * A failed request does nothing here, so neither the upload nor the listener runs.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        this.onTokenResponse(response);
    }

    /**
     * Expects {"body":{"token":...}}. Malformed JSON or a missing key throws JSONException, which
     * is printed, and the upload ends silently.
     */
    public void onTokenResponse(String response) {
        try {
            ImageUploader.uploadToken = new JSONObject(response).getJSONObject("body").getString("token");
            // An empty token shows a toast and stops, and the static field keeps that empty value
            // until the next reply.
            if(TextUtils.isEmpty(ImageUploader.uploadToken)) {
                Toast.makeText(this.context, "上传token获取失败", Toast.LENGTH_SHORT).show();
            }
            else {
                // Relies on the fileKey that requestUploadToken set before sending the request.
                ImageUploader.uploadToQiniu(this.context, this.filePath);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
