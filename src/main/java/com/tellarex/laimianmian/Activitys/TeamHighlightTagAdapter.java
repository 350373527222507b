/*
 * RecyclerView adapter for the team-highlight picker. Each IndustryTag in the shared list is shown
 * as a checkbox with its name and selected flag. Clicks go to TeamHighlightTagClickListener, which
 * changes the flags in that same list and then calls notifyDataSetChanged, so the rows redraw from
 * the updated flags.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.bean.IndustryTag;

import java.util.ArrayList;

public class TeamHighlightTagAdapter extends RecyclerView.Adapter {

    ArrayList items;
    /**
     * Package-visible so the click listener can use it to show its limit toast.
     */
    Context context;
    final CompanyInfoFeature feature;

    public TeamHighlightTagAdapter(CompanyInfoFeature feature, Context context, ArrayList items) {
        this.feature = feature;
        this.context = context;
        this.items = items;
    }

    // Item count
    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of a crash.
        return items != null ? items.size() : 0;
    }

    public TeamHighlightTagViewHolder inflateHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(2130968620, null);
        return new TeamHighlightTagViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TeamHighlightTagViewHolder) holder, position);
    }

    public void bindHolder(TeamHighlightTagViewHolder holder, int position) {
        holder.checkBox.setText(((IndustryTag) items.get(position)).name);
        holder.checkBox.setChecked(((IndustryTag) items.get(position)).isSelected());
        // Stores the adapter position on the row view as its tag.
        holder.itemView.setTag(position);

        // A new listener is created on every bind so a recycled holder acts on the position it now
        // shows.
        holder.checkBox.setOnClickListener(new TeamHighlightTagClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return inflateHolder(parent, type);
    }
}
