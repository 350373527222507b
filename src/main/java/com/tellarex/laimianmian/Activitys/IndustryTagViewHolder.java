/*
 * Row holder for the industry picker that finds the checkbox by R.id.checkbox once, so binding can
 * set its text and state without searching again.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.tellarex.laimianmian.R;

public class IndustryTagViewHolder extends RecyclerView.ViewHolder {
    final IndustryTagAdapter adapter;

    CheckBox checkBox;

    public IndustryTagViewHolder(IndustryTagAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
    }
}
