/*
 * Prepared callback that starts the media player as soon as it is ready, so playback needs no
 * separate start call.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.media.MediaPlayer;

class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    final LiveRoomVideoActivity activity;

    PlaybackStartListener(LiveRoomVideoActivity liveRoomVideoActivity) {
        this.activity = liveRoomVideoActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
