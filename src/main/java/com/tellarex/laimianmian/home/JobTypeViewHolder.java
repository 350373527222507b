/*
 * Holds one row's CheckBox, found by the id t, and the adapter that made it; JobTypeAdapter sets
 * its text and checked state on bind.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.tellarex.laimianmian.R;

public class JobTypeViewHolder extends RecyclerView.ViewHolder {
    final JobTypeAdapter adapter;
    CheckBox checkBox;

    public JobTypeViewHolder(JobTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkBox = (CheckBox) itemView.findViewById(R.id.t);
    }
}
