/*
 * RecyclerView adapter for job-type options held as IndustryTag items; mode picks the row layout
 * here and the checkbox id in SelectItemHolder. Each bound row shows its tag's name and checked
 * state. It also gets a SelectItemClickListener for its position, which leaves exactly one item
 * checked and calls back into JobManageReleaseJobSelectJobType.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.bean.IndustryTag;

import java.util.ArrayList;

public class SelectItemAdapter extends RecyclerView.Adapter {
    private Context context;
    ArrayList items;
    int mode;
    final JobManageReleaseJobSelectJobType activity;

    public SelectItemAdapter(JobManageReleaseJobSelectJobType activityIn, Context contextIn, ArrayList itemsIn, int modeIn) {
        this.activity = activityIn;
        this.context = contextIn;
        this.items = itemsIn;
        this.mode = modeIn;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return this.items != null ? this.items.size() : 0;
    }

    public SelectItemHolder createHolder(ViewGroup viewgroup, int i) {
        View view = null;

        // Modes 1 and 2 each have their own layout; any other mode, 0 included, uses the third.
        if (this.mode == 1)
            view = LayoutInflater.from(context).inflate(2130968666, viewgroup, false);
        else if (this.mode == 2){
            view = LayoutInflater.from(context).inflate(2130968671, viewgroup, false);
        }
        else
            view = LayoutInflater.from(context).inflate(2130968665, viewgroup, false);

        return new SelectItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        bindHolder((SelectItemHolder) viewholder, i);
    }

    public void bindHolder(SelectItemHolder viewholder, int i) {

        viewholder.checkBox.setText(((IndustryTag) this.items.get(i)).name);
        viewholder.checkBox.setChecked(((IndustryTag) this.items.get(i)).isChecked());
        viewholder.itemView.setTag(i);
        // A new listener is made on each bind so it carries the current position; a recycled row
        // would otherwise act on its old item.
        viewholder.checkBox.setOnClickListener(new SelectItemClickListener(this, i));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return this.createHolder(viewgroup, i);
    }

}
