/*
 * Binds TalentItem entries to TalentHolder views in a RecyclerView. onCreateViewHolder and
 * onBindViewHolder only forward to createHolder and bindHolder. Those two inflate item_talent and
 * copy each item's text fields and two Glide-loaded images into the holder's cached views.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.TalentItem;

import java.util.ArrayList;

public class TalentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list read by index; each element is cast to TalentItem when it is bound.
     */
    private ArrayList items;


    public TalentAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public TalentHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here; RecyclerView attaches it
        // later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_talent, null);

        return new TalentHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TalentHolder instances.
        bindHolder((TalentHolder)holder, position);
    }

    public void bindHolder(TalentHolder holder, int position) {
        Glide.with(context).load(((TalentItem) items.get(position)).getAvatarUrl())
                .into(holder.avatar);
        holder.nameView.setText(((TalentItem) items.get(position)).getName());
        holder.titleView.setText(((TalentItem) items.get(position)).getTitle());
        holder.levelView.setText(((TalentItem) items.get(position)).getLevel());
        holder.ageView.setText(((TalentItem) items.get(position)).getAge());
        Glide.with(context).load(((TalentItem) items.get(position)).getPhotoUrl())
                .into(holder.photo);
        holder.cityView.setText(((TalentItem) items.get(position)).getCity());
        holder.workView.setText(((TalentItem) items.get(position)).getWork());
        holder.priceView.setText(((TalentItem) items.get(position)).getPrice());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
