/*
 * RecyclerView adapter for a video feed: each holder shows a VideoItem's title, description,
 * avatar and cover, and owns a TextureVideoView. Per-item click and player listeners are attached
 * at bind time. The adapter keeps the shared currentHolder and currentVideoView, so one item is
 * treated as active and releaseVideo can stop it.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.CustomView.CustomRel;
import com.tellarex.laimianmian.CustomView.TextureVideoView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.VideoItem;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Raw list; each element is cast to VideoItem when bound or clicked.
     */
    public ArrayList items;
    public VideoAdapter(Context context, ArrayList itemList) {
        this.context = context;
        this.items = itemList;
    }
    /**
     * Background colours cycled by position until the cover arrives: position 4 gives 4 % 3 = 1,
     * the second colour.
     */
    private int[] colors = new int[]{Color.rgb(112,137,172),Color.rgb(107,119,121),Color.rgb(97,127,87)};
    /**
     * Null until the first tap on an item with a video URL; VideoClickListener sets and replaces
     * it.
     */
    public VideoViewHolder currentHolder = null;
    /**
     * Last tapped video view, assigned by VideoClickListener and stopped by releaseVideo.
     */
    TextureVideoView currentVideoView;
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((VideoViewHolder) holder,position);

    }

    /**
     * Listeners are recreated on each bind, so a recycled holder's click listener carries the new
     * position.
     */
    public void bindViewHolder(final VideoViewHolder holder, final int i) {

        holder.titleText.setText(((VideoItem)items.get(i)).title);
        holder.descText.setText(((VideoItem)items.get(i)).description);
        Glide.with(context).load(((VideoItem)items.get(i)).avatarUrl).placeholder(R.mipmap.morentu).into(holder.avatar);
        holder.background.setBackgroundColor(colors[i%3]);
        // The cover arrives asynchronously through CoverImageTarget and overwrites the colour set
        // just above.
        Glide.with(context).load(((VideoItem)items.get(i)).coverUrl)
                .asBitmap().into(new CoverImageTarget(this,holder));
        holder.videoView.setOnClickListener(new VideoClickListener(this,i,holder));
        holder.videoView.setOnStateChangeListener(new VideoPlayerCallback(this,holder));
    }

    /**
     * Inflates with attachToRoot false so RecyclerView adds the view itself, then fills every
     * holder field by id.
     */
    public VideoViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_layout_video, parent, false);
        VideoViewHolder vh = new VideoViewHolder(this,view);
        vh.videoView = (TextureVideoView) view.findViewById(R.id.texture_video);
        vh.coverImage = (ImageView) view.findViewById(R.id.iv_video_cover);
        vh.playIcon = (ImageView) view.findViewById(R.id.iv_play);
        vh.loadingBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        vh.progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        vh.avatar = (CircularImageView) view.findViewById(R.id.civ_avatar);
        vh.titleText = (TextView) view.findViewById(R.id.tv_title);
        vh.descText = (TextView) view.findViewById(R.id.tv_desc);
        vh.background = (CustomRel) view.findViewById(R.id.rel_background);
        return vh;


    }

    /**
     * Does nothing when no video has been tapped yet.
     */
    public void releaseVideo() {
        if (currentVideoView != null){
            currentVideoView.stop();
        }
    }
}
