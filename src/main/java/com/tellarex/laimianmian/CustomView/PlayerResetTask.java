/*
 * Stops and resets the video view's media player with the calls that fit its current state,
 * leaving PREPARING, PAUSE and PLAYING all at INIT; RELEASE matches no branch and is left as it
 * is. When it finishes, it posts message 0 to the view's handler, the code PlaybackHandler reports
 * as onStopped.
 */
package com.tellarex.laimianmian.CustomView;

import android.os.Message;

/**
 * 停止并重置播放器的任务
 */
class PlayerResetTask implements Runnable {

    final TextureVideoView videoView;

    PlayerResetTask(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public void run() {
        try {
            if (videoView.state == PlayerState.INIT) {
                return;
            } else if (videoView.state == PlayerState.PREPARING) {
                videoView.mediaPlayer.reset();
                videoView.state = PlayerState.INIT;
                return;
            } else if (videoView.state == PlayerState.PAUSE) {
                videoView.mediaPlayer.stop();
                videoView.mediaPlayer.reset();
                videoView.state = PlayerState.INIT;
                return;
            } else if (videoView.state == PlayerState.PLAYING) {
                videoView.mediaPlayer.pause();
                videoView.mediaPlayer.stop();
                videoView.mediaPlayer.reset();
                videoView.state = PlayerState.INIT;
            }
        } catch (Exception e) {
            // If any call above fails, the task falls back to a plain reset, so the state still
            // ends at INIT.
            e.printStackTrace();
            if (videoView.mediaPlayer != null) {
                videoView.mediaPlayer.reset();
            }
            videoView.state = PlayerState.INIT;
        } finally {
            // This sits in finally, so the message goes out on every path, including the early
            // INIT return and the exception case.
            Message.obtain(videoView.handler, 0).sendToTarget();
        }
    }

}
