/*
 * View holder for title rows (view type 1); it keeps only the title TextView, which is filled from
 * a formatted string resource.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }
}
