/*
 * Holds one video tile's views, found once in the constructor so binding code can use the fields
 * directly.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public View overlay;
    public FrameLayout container;
    public CircularImageView avatar;
    public TextView nameText;
    public TextView statusText;

    public VideoViewHolder(View itemView) {
        super(itemView);

        overlay = itemView.findViewById(R.id.small_video_overlay);
        container = (FrameLayout) itemView.findViewById(R.id.small_video_container);

        // The avatar, name and status reuse the caller-banner ids, but here they are looked up
        // only within this item view.
        avatar = (CircularImageView) itemView.findViewById(R.id.call_caller_icon);
        nameText = (TextView) itemView.findViewById(R.id.call_caller_name);
        statusText = (TextView) itemView.findViewById(R.id.call_caller_status);
    }
}
