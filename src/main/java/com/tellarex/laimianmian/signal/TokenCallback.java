/*
 * Handles the HTTP reply to SignalManager.requestToken. The raw response is saved through
 * AppPrefs, then appId, signalToken, channelKey and account are read from its "body" object. These
 * are posted as what=0 to the caller's Handler together with the requested channel name. A request
 * error shows a toast and posts what=1 with no Bundle.
 */
package com.tellarex.laimianmian.signal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

/**
 * Token回调
 */
final class TokenCallback extends StringCallback {
    final Handler handler;
    final String channelName;

    TokenCallback(Handler handler, String channelName) {
        this.handler = handler;
        this.channelName = channelName;
    }

    /**
     * 解析返回的token 信息
     */
    public void parseTokenResponse(String response) {
        try {
            // Saved before any parsing, so the raw text is kept even when the JSON below fails.
            AppPrefs.saveAgoraParams(SignalManager.context, response);
            // If "body" is missing, object is null and the first optString throws; the catch
            // swallows it and the handler gets neither what=0 nor what=1. Absent fields become
            // empty strings.
            JSONObject object = new JSONObject(response).optJSONObject("body");
            String agora_appId = object.optString("appId");
            String aogra_signalToken = object.optString("signalToken");
            String aogra_channelKey = object.optString("channelKey");
            String aogra_account = object.optString("account");

            Bundle bundle = new Bundle();
            bundle.putString("agora_appId", agora_appId);
            bundle.putString("aogra_signalToken", aogra_signalToken);
            bundle.putString("aogra_channelKey", aogra_channelKey);
            bundle.putString("aogra_account", aogra_account);
            bundle.putString("aogra_channelName", channelName);
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 0;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(SignalManager.context, "token 请求失败", Toast.LENGTH_LONG).show();
        e.printStackTrace();
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onResponse(String response) {
        parseTokenResponse(response);
    }
}
