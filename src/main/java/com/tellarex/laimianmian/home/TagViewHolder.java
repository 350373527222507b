/*
 * Holds one tag row: the CheckBox found by R.id.check, which TagListAdapter fills and wires, plus
 * a reference back to that adapter.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.tellarex.laimianmian.R;

public class TagViewHolder extends RecyclerView.ViewHolder {
    final TagListAdapter adapter;

    CheckBox checkBox;

    public TagViewHolder(TagListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkBox = (CheckBox) itemView.findViewById(R.id.check);
    }
}
