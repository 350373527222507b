/*
 * Receives the signaling credentials that VideoInterviewAdapter.connectSignal requests when no app
 * id is stored. On message 0 it gets the signaling instance for the bundled app id and logs in
 * with the bundled account and token, but only when that instance reports isOnline 0.
 */
package com.tellarex.laimianmian.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;

/**
 * 获取token后重新登陆
 */
class SignalHandler extends Handler {
    final VideoInterviewAdapter adapter;

    SignalHandler(VideoInterviewAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0) return;
        Bundle bundle = msg.getData();
        String appId = bundle.getString("agora_appId");
        // Bundle keys are read exactly as spelled and must match the sender's keys.
        String token = bundle.getString("aogra_signalToken");
        String account = bundle.getString("aogra_account");
        AgoraAPIOnlySignal signal = SignalManager.getSignal(adapter.context, appId);
        if (signal != null && signal.isOnline() == 0) {
            // Uses the same login2 argument values as connectSignal.
            signal.login2(appId,account,token,0,"",10,5);
        }
    }
}
