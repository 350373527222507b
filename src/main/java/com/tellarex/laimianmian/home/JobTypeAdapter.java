/*
 * Feeds a list of names into a RecyclerView as one CheckBox per item for a TalentFragment, with
 * only the first item checked when bound. RecruitingJobsCallback builds one over job names for a
 * 4-column grid.
 */
package com.tellarex.laimianmian.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.R;

import java.util.ArrayList;

public class JobTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    final TalentFragment fragment;
    private ArrayList items;
    public JobTypeAdapter(TalentFragment fragment, Context context, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items != null ? items.size():0;
    }
    public JobTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view, so the item layout's root params are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_filter_item,null);
        return new JobTypeViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((JobTypeViewHolder) holder, position);
    }
    public void bindTag (JobTypeViewHolder holder, final int position) {
        // Each item must be a CharSequence; any other type makes this cast throw
        // ClassCastException.
        holder.checkBox.setText((CharSequence) items.get(position));
        // The adapter position is kept as the row view's tag.
        holder.itemView.setTag(position);
        // Position 0 is set checked here, any other unchecked, also in a reused holder.
        holder.checkBox.setChecked(position == 0);//不限
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);

    }
}
