/*
 * View holder for subtitle rows (view type 2); it keeps only the content TextView, which is filled
 * from Option.value.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

public class SubtitleViewHolder extends RecyclerView.ViewHolder {
    public TextView contentView;

    public SubtitleViewHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }


}
