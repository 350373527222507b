/*
 * Holds app-wide signalling state in static fields and starts the two server requests that supply
 * Agora credentials. getSignal lazily creates the AgoraAPIOnlySignal instance once and attaches a
 * single SignalCallback, which reads context, signal and debug from here and writes uid back on
 * login. context comes from whichever of getSignal, requestToken or requestChannelKey runs first
 * and is not replaced afterwards. queryUserStatus uses signal directly, so getSignal must have run
 * before it; the answer arrives later as an "is_online" broadcast from
 * SignalCallback.onQueryUserStatusResult.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.AgoraAPIOnlySignal;

import java.util.HashMap;
import java.util.Map;

import com.tellarex.laimianmian.config.ApiUrls;

public class SignalManager {
    /**
     * 设置是否在控制台打印信令回调日志
     */
    final static boolean debug = ApiUrls.useTestServer;

    static Context context;
    public static int uid;
    private static SignalCallback callback;

    static AgoraAPIOnlySignal signal;

    public static AgoraAPIOnlySignal getSignal(Context context, String appId) {
        if (signal == null) {
            // The appId matters only on this first call; later calls return the existing instance
            // whatever appId they pass.
            signal = AgoraAPIOnlySignal.getInstance(context, appId);
            if (callback == null) {
                callback = new SignalCallback();
            }
            signal.callbackSet(callback);
        }
        if (SignalManager.context == null) {
            SignalManager.context = context;
        }
        return signal;
    }

    /**
     * 通过自己服务器获得动态key
     *
     * @param handler     收到信息的回调
     */
    public static void requestToken(Context context, String token, String channelName, Handler handler) {
        if (SignalManager.context == null) {
            SignalManager.context = context;
        }
        Map<String, Object> mapBody = new HashMap<String, Object>();
        mapBody.put("token", token);
        mapBody.put("channelName", channelName);
        mapBody.put("version", "" + AppPrefs.getVersionCode(SignalManager.context));
        // The user's token, channel name and app version; the toJson result is posted as the
        // single "data" parameter.
        String json = new Gson().toJson(mapBody);

        OkHttpUtils.post()
                .addParams("data", json)
                .url(ApiUrls.dynamicKey)
                .build()
                .execute(new TokenCallback(handler, channelName));
    }

    /**
     * 查询用户状态是否在线
     */
    public static void queryUserStatus(String account) {
        signal.queryUserStatus(account);
    }

    /**
     * 通过自己服务器获得channelKey
     */
    public static void requestChannelKey(Context context, String token, String channelName, Handler handler) {
        if (SignalManager.context == null) {
            SignalManager.context = context;
        }
        // Same body and "data" parameter as requestToken; only the endpoint and the reply handler
        // differ, so the reply is parsed for channelKey alone.
        Map<String, Object> mapBody = new HashMap<String, Object>();
        mapBody.put("token", token);
        mapBody.put("channelName", channelName);
        mapBody.put("version", "" + AppPrefs.getVersionCode(SignalManager.context));
        String json = new Gson().toJson(mapBody);

        OkHttpUtils.post()
                .addParams("data", json)
                .url(ApiUrls.agoraChannelKey)
                .build()
                .execute(new ChannelKeyCallback(handler, channelName));
    }
}
