/*
 * Plain holder for one video item's views. VideoAdapter.inflateViewHolder fills each field after
 * construction, so the fields are null until then. VideoClickListener and VideoPlayerCallback read
 * them directly.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.CustomView.CustomRel;
import com.tellarex.laimianmian.CustomView.TextureVideoView;

class VideoViewHolder extends RecyclerView.ViewHolder {
    final VideoAdapter adapter;
    CircularImageView avatar;
    TextView titleText;
    TextView descText;
    TextureVideoView videoView;
    ImageView coverImage;
    ImageView playIcon;
    ProgressBar loadingBar;
    ProgressBar progressBar;
    /**
     * Receives the fallback colour from bindViewHolder and later the cover bitmap from
     * CoverImageTarget.
     */
    CustomRel background;

    public VideoViewHolder(VideoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
