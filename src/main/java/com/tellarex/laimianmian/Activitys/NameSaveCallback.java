/*
 * Finishes a name save. On any response it shows a toast, stores the last name followed by the
 * first name (for example "Li" and "Ming" give "LiMing") in AppPrefs as the user name, and closes
 * PersonNamePage; onError does nothing.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

class NameSaveCallback extends StringCallback {
    final PersonNamePage activity;

    NameSaveCallback(PersonNamePage activity) {
        this.activity = activity;
    }

    public void onSuccess(String s) {
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        AppPrefs.setUserName(activity, activity.lastNameInput.getText().toString() + activity.firstNameInput.getText().toString());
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
