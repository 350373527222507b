/*
 * Handles a tap on a video item's player. It rejects items with an empty URL, stops any other
 * active item and records this one in the adapter. It then steps the player by its current state:
 * play from INIT or RELEASE, resume from PAUSE, pause from PLAYING, stop from PREPARING.
 */
package com.tellarex.laimianmian.adapter;

import android.view.View;
import android.widget.Toast;

import com.tellarex.laimianmian.CustomView.PlayerState;
import com.tellarex.laimianmian.CustomView.TextureVideoView;
import com.tellarex.laimianmian.bean.VideoItem;

class VideoClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;
    final VideoViewHolder holder;

    VideoClickListener(VideoAdapter adapter, int i, VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VideoItem item = (VideoItem)adapter.items.get(position);
        if (item.videoUrl.length() == 0){
            Toast.makeText(adapter.context,"视频地址为空",Toast.LENGTH_LONG).show();
            return;
        }
        // Stop the previously active item when another one is tapped
        if (adapter.currentHolder == null){
            adapter.currentHolder = holder;
        }else {
            // When a different item is tapped, the old holder's player is stopped and its
            // indicators reset before this holder takes its place. Tapping the active item again
            // skips this, so the state switch below can pause or resume it.
            if (!holder.equals(adapter.currentHolder)){
                adapter.currentHolder.videoView.stop();
                adapter.currentHolder.loadingBar.setVisibility(View.GONE);
                adapter.currentHolder.playIcon.setVisibility(View.VISIBLE);
                adapter.currentHolder = holder;
            }
        }
        // The cast holds because VideoAdapter attaches this listener to holder.videoView.
        adapter.currentVideoView = (TextureVideoView) v;
        // Any state not listed here leaves the player unchanged.
        if (adapter.currentVideoView.getState() == PlayerState.INIT || adapter.currentVideoView.getState() == PlayerState.RELEASE){
            holder.loadingBar.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
            adapter.currentVideoView.play(item.videoUrl);
        }else if (adapter.currentVideoView.getState() == PlayerState.PAUSE){
            adapter.currentVideoView.resume();
            holder.loadingBar.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
        }else if (adapter.currentVideoView.getState() == PlayerState.PLAYING){
            adapter.currentVideoView.pause();
            holder.loadingBar.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        }else if (adapter.currentVideoView.getState() == PlayerState.PREPARING){
            adapter.currentVideoView.stop();
            holder.loadingBar.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        }
    }
}
