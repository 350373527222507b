/*
 * Handler that receives the channel-key reply. For message 0 it makes sure signaling is logged in,
 * then opens the video room for the channel named in the bundle; if there is no signaling app id,
 * it shows a retry toast instead.
 */
package com.tellarex.laimianmian.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ChannelHandler extends Handler {
    final VideoInterviewAdapter adapter;

    ChannelHandler(VideoInterviewAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are ignored.
        if (msg.what == 0) {
            boolean isLogined = adapter.connectSignal();
            if (isLogined) {
                Bundle bundle = msg.getData();
                // This key must match, spelling included, the key the sender put in the bundle.
                String channelName = bundle.getString("aogra_channelName");
                adapter.startVideo(channelName);
            } else {
                android.widget.Toast.makeText(adapter.context,"请稍后重试",android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }
}
