package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.widget.Toast;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Turns a finished upload into a public URL and hands it to the callback stored in ImageUploader.
 */
final class UploadCompleteHandler implements UpCompletionHandler {
    final Context context;

    UploadCompleteHandler(Context context) {
        this.context=context;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The URL is the uploads host prefix plus the storage key, and is built before the status is
        // checked.
        String formatUrl = System.getProperty("laimianmian.uploadsUrl", "http://uploads.example/") + key;
        if(info.isOK()) {
            if(ImageUploader.callback != null) {
                ImageUploader.callback.onUrlReady(formatUrl);
            }
        }
        else {
            // On failure the callback is not called; only a toast shows the error.
            Toast.makeText(this.context, "上传失败\n" + info.error, Toast.LENGTH_SHORT).show();
        }
    }
}
