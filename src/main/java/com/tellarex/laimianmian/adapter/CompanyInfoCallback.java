/*
 * Checks the company record returned to ProfileMenuAdapter.submitCompanyInfo. It continues to
 * checkAuthStatus(2) only when a non-zero company id is stored and the record has a non-empty
 * imgUrl; otherwise it shows the incomplete-profile toast.
 */
package com.tellarex.laimianmian.adapter;

import android.text.TextUtils;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class CompanyInfoCallback extends StringCallback {
    final ProfileMenuAdapter adapter;

    CompanyInfoCallback(ProfileMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
        adapter.showToast("获取公司信息失败，请重试。");
    }

    @Override
    public void onResponse(String response) {
        handleCompanyInfo(response);
    }

    public void handleCompanyInfo(String response) {
        // The broad catch also swallows the NullPointerException thrown when body is absent, so
        // that case shows no toast.
        try {
            JSONObject res = new JSONObject(response);
            JSONObject body = res.optJSONObject("body");
            String imgUrl = body.optString("imgUrl");
            boolean hasImg = !TextUtils.isEmpty(imgUrl);
            if (AppPrefs.getComId(adapter.context) != 0 && hasImg) {
                adapter.checkAuthStatus(2);
            } else {
                adapter.showToast("您有基本信息、公司信息、公司照片尚未完善..");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
