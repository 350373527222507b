/*
 * Decides what follows the boss status request sent by ProfileMenuAdapter.checkAuthStatus. The
 * mode passed in splits the behaviour: mode 1 opens job management when the status is 2 and
 * otherwise only shows a toast. Any other mode opens the authentication screen when the status is
 * -1 or unrecognised, and shows a toast while it is pending.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tellarex.laimianmian.Activitys.BossAuthActivity;
import com.tellarex.laimianmian.Activitys.JobManageActivity;

import org.json.JSONException;
import org.json.JSONObject;

class BossAuthCallback extends com.zhy.http.okhttp.callback.StringCallback {
    final ProfileMenuAdapter adapter;
    final int mode;

    BossAuthCallback(ProfileMenuAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        // Unlike the status-label callback, a failed request here is reported with a toast built
        // directly on the adapter's context, not through showToast.
        Toast.makeText(adapter.context, "获取公司信息失败，请重试", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleBossAuth(response);
    }
    /**
     * For status 2, mode 1 starts JobManageActivity and any other mode does nothing. Status 1 only
     * shows a toast, worded by mode. Status -1 and every other value show a toast in mode 1 and
     * start BossAuthActivity otherwise. For example, checkAuthStatus(2) with authStatus 0 falls to
     * the last branch and opens BossAuthActivity.
     */
    public void handleBossAuth(String response) {
        // The raw reply is logged at error level before parsing, so a malformed reply still
        // appears in logcat.
        Log.e("Boss认证判断", response);
        try {
            JSONObject object = new JSONObject(response);
            JSONObject body = object.getJSONObject("body");
            int bossAuthStatus = body.getInt("authStatus");
            if (bossAuthStatus == 2) {
                if (mode == 1) {
                    Intent intent = new Intent(adapter.context, JobManageActivity.class);
                    adapter.context.startActivity(intent);
                }
            } else if (bossAuthStatus == 1) {
                if (mode == 1) {
                    adapter.showToast("Boss尚未认证完成");
                } else {
                    adapter.showToast("认证中...");
                }
            } else if (bossAuthStatus == -1) {
                if (mode == 1) {
                    adapter.showToast("请先完成Boss认证");
                } else {
                    Intent intent = new Intent(adapter.context, BossAuthActivity.class);
                    adapter.context.startActivity(intent);
                }
            } else {
                if (mode == 1) {
                    adapter.showToast("请先完成Boss认证");
                } else {
                    Intent intent = new Intent(adapter.context, BossAuthActivity.class);
                    adapter.context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
