/*
 * HTTP callback for changing an interview's date from VideoInterviewAdapter. Any response,
 * whatever it contains, shows a success toast and dismisses the popup; an error only shows a
 * failure toast and keeps the popup open.
 */
package com.tellarex.laimianmian.adapter;

import android.widget.PopupWindow;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

class WaitDateCallback extends StringCallback {
    final VideoInterviewAdapter adapter;
    final PopupWindow popup;

    WaitDateCallback(VideoInterviewAdapter adapter, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.popup = popupWindow;
    }

    public void handleResponse(String response) {
        Toast.makeText(adapter.context, "修改成功", Toast.LENGTH_SHORT).show();
        popup.dismiss();
    }

    public void onError(okhttp3.Call call, Exception e) {
        Toast.makeText(adapter.context, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        // The reply is never parsed, so reaching this point counts as success.
        handleResponse(response);
    }
}
