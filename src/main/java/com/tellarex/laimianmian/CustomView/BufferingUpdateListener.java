/*
 * Turns the media player's buffering callbacks into state changes and progress reports for the
 * owning TextureVideoView; when the view has no listener, nothing happens.
 */
package com.tellarex.laimianmian.CustomView;

import android.media.MediaPlayer;

/**
 * 网络视频缓冲更新监听器
 */

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener{

    final TextureVideoView videoView;

    BufferingUpdateListener(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // 更新视频的缓冲度
        if (videoView.listener != null) {
            // A full buffer moves any state except PAUSE to PLAYING, so a paused video is not
            // restarted by buffering.
            if (percent == 100 && videoView.state != PlayerState.PAUSE) {
                videoView.state = PlayerState.PLAYING;
                videoView.listener.onPlaying();
            }
            // This check runs after the block above, so an update at 100 percent also reports
            // progress right away.
            if (videoView.state == PlayerState.PLAYING && !videoView.isCompleted) {
                videoView.listener.onProgress(videoView.mediaPlayer.getDuration(), videoView.mediaPlayer.getCurrentPosition());
            }
        }
    }
}
