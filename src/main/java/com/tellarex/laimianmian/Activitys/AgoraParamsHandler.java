/*
 * Handler for Welcome_Activity that acts only on message code 0. It reads the signalling values
 * from the message bundle and passes the app id, token and account to loginIm. Other codes are
 * ignored.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AgoraParamsHandler extends Handler {
    final Welcome_Activity activity;

    AgoraParamsHandler(Welcome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        //获取来自消息（Meaasge）中的数据

        if (msg.what == 0) {

            Bundle bundle = msg.getData();
            String appId = bundle.getString("agora_appId");
            // These keys use the "aogra_" prefix, unlike the app id key. A sender must use these
            // exact names, or getString yields null.
            String signalToken = bundle.getString("aogra_signalToken");
            String channelKey = bundle.getString("aogra_channelKey");
            String account = bundle.getString("aogra_account");

            activity.loginIm(appId, signalToken, account);

        }

    }

}
