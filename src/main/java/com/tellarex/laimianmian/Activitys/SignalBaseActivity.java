/*
 * Base activity that registers a MessageReceiver for local "msg" broadcasts for as long as the
 * activity exists. On every resume, for a user whose stored role is 1 and who has a stored mobile
 * number, it either logs in to the signalling service or requests the token that login needs. The
 * role is read only in onCreate, so a role change affects only newly created activities.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;

public class SignalBaseActivity extends FragmentActivity {

    MessageReceiver receiver;
    private int userRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRole = AppPrefs.getCurrRole(this);
        // The receiver is created once per instance; registering it in onCreate pairs with the
        // unregister in onDestroy.
        if (receiver == null) {
            receiver = new MessageReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("msg");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userRole == 1 && AppPrefs.hasMobile(this)) {
            // 如果已经缓存了appid，回到前台注册到信令
            String appid = AppPrefs.getAgoraAppId(this);
            if (!TextUtils.isEmpty(appid)) {
                AgoraAPIOnlySignal api = SignalManager.getSignal(this, appid);
                String name = AppPrefs.getAgoraAccount(this);
                // Login is attempted only when an instance was returned, isOnline() reports 0, and
                // a stored account name is present; otherwise nothing happens on this resume.
                if (api != null && api.isOnline() == 0 && !TextUtils.isEmpty(name)) {
                    api.login2(appid, name, AppPrefs.getSignalToken(this), 0, "", 10, 5);
                }
            } else {
                // With no cached app id, a token request is made using the stored token, and
                // AgoraLoginHandler handles its result.
                SignalManager.requestToken(this, AppPrefs.getToken(this), "", new AgoraLoginHandler(this));
            }
        }
    }
}
