/*
 * Once the media player is prepared, clears the completed flag so progress reports can resume,
 * starts playback and marks the view PLAYING.
 */
package com.tellarex.laimianmian.CustomView;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final TextureVideoView videoView;

    PreparedListener(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.isCompleted = false;
        // 准备播放
        mp.start();
        videoView.state = PlayerState.PLAYING;
    }
}
