/*
 * Handles the HTTP reply to SignalManager.requestChannelKey. On success it reads body.channelKey,
 * stores it through AppPrefs and posts what=0 to the caller's Handler, with the key and channel
 * name in the Bundle. On a request error it shows a toast and posts what=1 with no data. A null
 * Handler only suppresses the messages; the key is still stored.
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
 * ChannelKey回调
 */

final class ChannelKeyCallback extends StringCallback {
    final Handler handler;
    final String channelName;

    ChannelKeyCallback(Handler handler, String channelName) {
        this.handler = handler;
        this.channelName = channelName;
    }

    /**
     * 解析返回的channel 信息
     */
    public void parseChannelKeyResponse(String response) {
        try {
            // optJSONObject returns null when "body" is absent, so the chained optString throws
            // and the catch below swallows it, so no message is sent. A missing channelKey gives
            // an empty string, which is still stored and sent.
            String aogra_channelKey = new JSONObject(response).optJSONObject("body").optString("channelKey");
            AppPrefs.setChannelKey(SignalManager.context, aogra_channelKey);
            Bundle bundle = new Bundle();
            bundle.putString("aogra_channelKey", aogra_channelKey);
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
        parseChannelKeyResponse(response);
    }
}
