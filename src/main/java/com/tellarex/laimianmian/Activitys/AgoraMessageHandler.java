/*
 * Handles messages posted to the login dialog's handler. For message code 0 it reads the Agora
 * values from the bundle and passes the app id, signal token and account to
 * PhoneNum_Dialog.loginWithPhone.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AgoraMessageHandler extends Handler {
    final PhoneNum_Dialog dialog;

    AgoraMessageHandler(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 0) {
            Bundle data = msg.getData();
            String appid = data.getString("agora_appId");
            String signalToken = data.getString("aogra_signalToken");
            String channelKey = data.getString("aogra_channelKey");
            String account = data.getString("aogra_account");
            dialog.loginWithPhone(appid, signalToken, account);
        }
    }
}
