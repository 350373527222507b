/*
 * Binds a list of tag strings to tag_item rows, one CheckBox per row, for a JobSearchFragment.
 * Clicks go to rowClickListener, which is attached at bind time, so it must be set on the field
 * before rows are bound. Each row view carries its position as its tag.
 */
package com.tellarex.laimianmian.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.R;

import java.util.ArrayList;

public class TagListAdapter extends RecyclerView.Adapter {
    final JobSearchFragment owner;
    View.OnClickListener rowClickListener;

    private Context context;
    private ArrayList tags;

    public TagListAdapter(JobSearchFragment fragment, Context context, ArrayList tags) {
        this.owner = fragment;
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // A null tag list is shown as an empty one.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder h = (TagViewHolder) holder;
        bindTag(h, position);
    }

    public void bindTag(TagViewHolder holder, int position) {
        // Each element must be a CharSequence, such as a String, or the cast fails.
        holder.checkBox.setText((CharSequence) tags.get(position));
        holder.itemView.setTag(position);
        holder.checkBox.setOnClickListener(rowClickListener);
        // Only row 0 is set checked here; this method never clears a check on other rows.
        if (position == 0) {
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TagViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params of tag_item are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        return new TagViewHolder(this, view);
    }
}
