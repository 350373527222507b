/*
 * Handles media player errors by resetting the view's player to the INIT state and telling the
 * listener, if one is set, that playback stopped; returning false leaves the error unhandled.
 */
package com.tellarex.laimianmian.CustomView;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {

    final TextureVideoView videoView;

    ErrorListener(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.mediaPlayer.reset();
        videoView.state = PlayerState.INIT;
        if (videoView.listener != null) {
            videoView.listener.onStopped();
        }
        return false;
    }
}
