/*
 * Handles only messages whose what is 0. It reads an app id, signal token and account from the
 * message bundle, fetches the signal instance for that app id from SignalManager, and calls login2
 * only when the instance exists, reports isOnline() as 0, and the account is non-empty.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;

class AgoraLoginHandler extends Handler {
    final SignalBaseActivity activity;

    AgoraLoginHandler(SignalBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) return;
        Bundle b = msg.getData();
        String appId = b.getString("agora_appId");
        String signalToken = b.getString("aogra_signalToken");
        String account = b.getString("aogra_account");
        // Bundle.getString returns null for a key the sender did not write, so the bundle keys
        // must match the sender's exactly.
        AgoraAPIOnlySignal signal = SignalManager.getSignal(activity, appId);
        if (signal != null) {
            if (signal.isOnline() == 0 && !TextUtils.isEmpty(account)) {
                signal.login2(appId, account, signalToken, 0, "", 10, 5);
            }
        }
    }
}
