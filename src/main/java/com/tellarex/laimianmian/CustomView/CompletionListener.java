package com.tellarex.laimianmian.CustomView;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final TextureVideoView videoView;

    CompletionListener(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only a completion reached while PLAYING is reported. The flag then stops further
        // onProgress calls, and INIT makes the next tap play the video again.
        if (videoView.listener != null && videoView.state == PlayerState.PLAYING) {
            videoView.listener.onCompletion();
            videoView.isCompleted = true;
            videoView.state = PlayerState.INIT;
        }
    }
}
