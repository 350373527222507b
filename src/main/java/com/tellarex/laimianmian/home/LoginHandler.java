/*
 * Completes the signalling login after SignalManager.requestToken reports back. A message whose
 * what is 0 carries the app id, token and account in its bundle, and the handler logs in with
 * them.
 */
package com.tellarex.laimianmian.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;

class LoginHandler extends Handler {
    final BaseFragment fragment;
    LoginHandler(BaseFragment f){fragment=f;}
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0) return;

        Bundle data = msg.getData();
        String agoraAppId = data.getString("agora_appId");
        String signalToken = data.getString("aogra_signalToken");
        String account = data.getString("aogra_account");

        AgoraAPIOnlySignal agoraAPI = SignalManager.getSignal(fragment.getActivity(), agoraAppId);

        // Login is skipped when the client is missing, is already online or no account came back;
        // in those cases the message is simply dropped.
        if (agoraAPI != null && agoraAPI.isOnline() == 0 && !TextUtils.isEmpty(account)) {
            agoraAPI.login2(agoraAppId, account, signalToken, 0, "", 10, 5);
        }
    }
}
