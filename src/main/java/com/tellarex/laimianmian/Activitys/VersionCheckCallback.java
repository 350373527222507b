/*
 * Compares the server's published version with the installed versionCode and records the result in
 * AppPrefs. A newer version stores its number, download URL and notes; otherwise the update number
 * is reset to -1 and the URL emptied. Only replies with code "0" are acted on. Any exception, such
 * as a missing body or a failed package lookup, is printed and ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.TextUtils;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class VersionCheckCallback extends StringCallback {

    final Welcome_Activity activity;

    VersionCheckCallback(Welcome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        parseVersion(response);
    }

    private void parseVersion(String response) {

        try {
            JSONObject json = new JSONObject(response);
            if (TextUtils.equals("0", json.optString("code"))) {
                JSONObject body = json.optJSONObject("body");
                int version = body.optInt("version");
                // The local code is saved on every accepted reply. For example, server 12 and
                // local 11 record an update to 12, while server 11 and local 11 take the reset
                // branch.
                int localVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                AppPrefs.setVersionCode(activity, localVersionCode);
                if (version > localVersionCode) {

                    AppPrefs.setUpdateVersion(activity, version);  //记录更新的版本号
                    AppPrefs.setDownloadUrl(activity, body.optString("packagePath"));  //记录下载地址
                    AppPrefs.setContent(activity, body.optString("contents")); //记录更新内容

                } else {
                    //如果线上版本号不再查询到的新版本号之前的版本号，则清空默认值
                    AppPrefs.setUpdateVersion(activity, -1);
                    AppPrefs.setDownloadUrl(activity, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
