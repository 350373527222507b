/*
 * Registers this install for push messages by posting device details to the deviceRegister URL. It
 * reads the app's version name and the JPush registration ID, and sends a request only when that
 * ID is non-empty. The map becomes one JSON string sent as the form field "data", and the reply
 * goes to RegisterCallback.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.tellarex.laimianmian.config.ApiUrls;

/**
 * 推送服务注册
 */
public class DeviceRegistrar {
    public static void registerDevice(Context context) {
        WebView webView = new WebView(context);
        String userAgent = webView.getSettings().getUserAgentString();

        // 包管理操作管理类
        PackageManager pm = context.getPackageManager();

        // 通过包名获取包的所有相关信息封装到类中
        PackageInfo packageinfo = null;
        try {
            packageinfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packageinfo.versionName;

        String regId = JPushInterface.getRegistrationID(context);

        // With no registration ID yet, nothing is sent and no retry is scheduled here, so a caller
        // must call this method again later.
        if (!TextUtils.isEmpty(regId)) {
            Map<String, Object> data = new HashMap<>();
            data.put("device", "R");
            data.put("regId", regId); //注册唯一码
            // A fresh random UUID on every call, so no two registrations send the same dt.
            data.put("dt", UUID.randomUUID().toString()); // 随机生成的UUID
            data.put("pt", "O");
            data.put("token", AppPrefs.getToken(context));
            data.put("deviceModel", DeviceInfo.getDeviceModel());
            data.put("version", versionName);

            // The map is a HashMap, so the key order in the JSON is not fixed.
            String json = new com.google.gson.Gson().toJson(data);

            // execute with a callback sends the request asynchronously, so this method returns
            // before any reply arrives.
            OkHttpUtils.post().url(ApiUrls.deviceRegister)
                    .addParams("data", json)
                    .build().execute(new RegisterCallback());
        }
    }

}
