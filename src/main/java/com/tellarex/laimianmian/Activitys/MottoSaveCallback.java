/*
 * Finishes a motto save. Any response, whatever its content, shows a toast, stores the input's
 * current text in AppPrefs and closes PersonMotto; onError does nothing.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

class MottoSaveCallback extends StringCallback {
    final PersonMotto activity;

    MottoSaveCallback(PersonMotto activity) {
        this.activity = activity;
    }

    public void onSuccess(String s) {
        Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
        AppPrefs.setMotto(activity, activity.mottoInput.getText().toString());
        activity.finish();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }
}
