/*
 * Receives message 0, which PlayerResetTask posts once a reset ends, and turns it into onStopped
 * on the view's listener, on this handler's thread; other message codes are ignored.
 */
package com.tellarex.laimianmian.CustomView;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {

    final TextureVideoView videoView;

    PlaybackHandler(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 0: 播放器已重置
            case 0:
                if (videoView.listener != null) {
                    videoView.listener.onStopped();
                }
                break;
        }
    }
}
