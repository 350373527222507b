/*
 * Mirrors one holder's player state in its overlay. The loading bar shows while buffering, and the
 * play icon returns on stop, pause, completion, error or surface ready. The cover is hidden at the
 * first progress tick and shown again on reset. VideoAdapter.bindViewHolder creates one instance
 * per holder.
 */
package com.tellarex.laimianmian.adapter;

import android.graphics.SurfaceTexture;
import android.view.View;

import com.tellarex.laimianmian.CustomView.VideoPlayerListener;

class VideoPlayerCallback implements VideoPlayerListener {
    final VideoAdapter adapter;
    final VideoViewHolder holder;

    VideoPlayerCallback(VideoAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onStopped() {
        holder.loadingBar.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaying() {
        holder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int max, int progress) {
        // Hiding the cover lets the playing video surface show through.
        holder.coverImage.setVisibility(View.GONE);
        holder.progressBar.setMax(max);
        holder.progressBar.setProgress(progress);
    }

    @Override
    public void onSurfaceReady(SurfaceTexture surfaceTexture) {
        // A newly ready surface stops the player and resets the overlay to its idle look: play
        // icon, empty progress bar and cover shown.
        holder.videoView.stop();
        holder.loadingBar.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);
        // Max 1 with progress 0 empties the bar; completion and error use the same reset.
        holder.progressBar.setMax(1);
        holder.progressBar.setProgress(0);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBuffering() {
        holder.loadingBar.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion() {
        holder.progressBar.setMax(1);
        holder.progressBar.setProgress(0);
        holder.loadingBar.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onPaused() {
        holder.loadingBar.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoError() {
        holder.progressBar.setMax(1);
        holder.progressBar.setProgress(0);
        holder.loadingBar.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReleased() {

    }
}
