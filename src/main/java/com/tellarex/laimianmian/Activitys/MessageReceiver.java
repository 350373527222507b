/*
 * Broadcast receiver held for SignalBaseActivity that logs the intent's "msg" extra at info level.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class MessageReceiver extends BroadcastReceiver {

    final SignalBaseActivity activity;

    MessageReceiver(SignalBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // String concatenation makes a missing extra log as the text null.
        Log.i("MessageReceiver", "" + intent.getStringExtra("msg"));
    }
}
