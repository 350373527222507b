/*
 * Plays a url on one MediaPlayer that renders into this view's SurfaceTexture. The view tracks a
 * PlayerState and tells an optional VideoPlayerListener about changes. The constructor builds the
 * player and its prepared, buffering, completion and error listeners, and the surface is handed
 * over once the texture exists. play resets and prepares asynchronously, pause and resume call the
 * player directly, and stop hands work to PlayerResetTask on a new thread.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one url in place on a TextureView.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Created once in the constructor and reused for every url.
     */
    MediaPlayer mediaPlayer;
    /**
     * Starts at INIT. play sets PREPARING, pause sets PAUSE, resume sets PLAYING, and a failed
     * play sets INIT again.
     */
    PlayerState state = PlayerState.INIT;
    boolean isCompleted;
    Handler handler = new PlaybackHandler(this);
    VideoPlayerListener listener;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        setSurfaceTextureListener(this);
    }

    public PlayerState getState() {
        return state;
    }

    public void setOnStateChangeListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void play(String url) {
        try {
            // reset returns the player to idle, so setDataSource is allowed even after an earlier
            // url. prepareAsync returns at once, and the prepared listener is called later.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            state = PlayerState.PREPARING;
            if (listener != null) {
                listener.onBuffering();
            }
        } catch (Exception e) {
            // Any failure, such as a bad url or a call in the wrong player state, resets the
            // player and reports onVideoError.
            Log.e("TextureVideoView", "play", e);
            mediaPlayer.reset();
            state = PlayerState.INIT;
            if (listener != null) {
                listener.onVideoError();
            }
        }
    }

    public void pause() {
        mediaPlayer.pause();
        state = PlayerState.PAUSE;
        if (listener != null) {
            listener.onPaused();
        }
    }

    /**
     * Unlike pause, this does not notify the listener.
     */
    public void resume() {
        mediaPlayer.start();
        state = PlayerState.PLAYING;
    }

    public void stop() {
        // Returns at once and leaves state unchanged here; the work happens in PlayerResetTask on
        // its own thread.
        new Thread(new PlayerResetTask(this)).start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The player gets its surface only here, once the texture exists.
        mediaPlayer.setSurface(new Surface(surface));
        if (listener != null) {
            listener.onSurfaceReady(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the system release the SurfaceTexture after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
