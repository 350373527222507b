/*
 * Local broadcast receiver for "is_online". When msg is "1", it requests a channel key for the
 * adapter's current channelName, with channelHandler as the handler passed along. Any other msg,
 * null included, shows a not-online toast.
 */
package com.tellarex.laimianmian.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

class OnlineStatusReceiver extends BroadcastReceiver {
    final VideoInterviewAdapter adapter;

    OnlineStatusReceiver(VideoInterviewAdapter adapter) {
        this.adapter = adapter;
    }


    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the "is_online" action gets a reply, and it is the one action the adapter registers
        // for.
        if (action.equals("is_online")) {
            String msg = intent.getStringExtra("msg");
            if ("1".equals(msg) ) {
                // channelName is whatever JoinClickListener last stored in the adapter.
                SignalManager.requestChannelKey(adapter.context,AppPrefs.getToken(adapter.context),adapter.channelName,adapter.channelHandler);
            } else {
                Toast.makeText(adapter.context,"对方不在线",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
