/*
 * Row holder for the team-highlight picker that finds the checkbox by R.id.checkbox once, so
 * binding can set its text and checked state without searching again.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.tellarex.laimianmian.R;

public class TeamHighlightTagViewHolder extends RecyclerView.ViewHolder {
    final TeamHighlightTagAdapter adapter;

    CheckBox checkBox;

    public TeamHighlightTagViewHolder(TeamHighlightTagAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
    }
}
