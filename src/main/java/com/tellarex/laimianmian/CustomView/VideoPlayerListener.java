/*
 * Callbacks for TextureVideoView events. The view itself calls onSurfaceReady, onBuffering,
 * onPaused and onVideoError directly.
 */
package com.tellarex.laimianmian.CustomView;

import android.graphics.SurfaceTexture;

/**
 * Player events of a TextureVideoView.
 */
public interface VideoPlayerListener {
    void onSurfaceReady(SurfaceTexture surfaceTexture);

    void onIdle();

    void onBuffering();

    void onPlaying();

    void onProgress(int max, int progress);

    void onPaused();

    void onStopped();

    void onCompletion();

    void onVideoError();

    void onReleased();
}
