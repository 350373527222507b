/*
 * RecyclerView adapter that shows each IndustryTag of a shared list as a checkbox. The box is
 * labelled with the tag's name and checked from its selected flag. The list is held by reference,
 * so flags changed by IndustryTagClickListener appear after notifyDataSetChanged.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.bean.IndustryTag;

import java.util.ArrayList;

public class IndustryTagAdapter extends RecyclerView.Adapter {
    final CompanyInfoIndustry activity;

    ArrayList items;
    private Context context;

    public IndustryTagAdapter(CompanyInfoIndustry activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    // Item count
    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of a crash.
        return items != null ? items.size() : 0;
    }

    public IndustryTagViewHolder inflateHolder(ViewGroup parent, int type) {
        // The layout is inflated with a null parent, so the root's layout parameters from the XML
        // are not taken from a parent.
        View view = LayoutInflater.from(context).inflate(2130968620, null);
        return new IndustryTagViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((IndustryTagViewHolder) holder, position);
    }

    public void bindHolder(IndustryTagViewHolder holder, int position) {
        holder.checkBox.setText(((IndustryTag) items.get(position)).name);
        holder.checkBox.setChecked(((IndustryTag) items.get(position)).isSelected());
        // Stores the adapter position on the row view as its tag.
        holder.itemView.setTag(position);

        // A new listener is created on every bind so it captures the current position; a recycled
        // holder never keeps the position of its previous row.
        holder.checkBox.setOnClickListener(new IndustryTagClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return inflateHolder(parent, type);
    }
}
