package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.support.v7.widget.do_;
import android.support.v7.widget.eu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.h_2;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.TalentItem;

import java.util.ArrayList;

/**
 * Binds TalentItem entries to TalentHolder rows. items must hold only TalentItem objects, because
 * every field read casts to TalentItem.
 */
public class TalentAdapter extends do_ {

    private Context context;
    private ArrayList items;


    public TalentAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int a() {
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public TalentHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_talent, null);

        return new TalentHolder(this, view);
    }

    @Override
    public void a(eu holder, int position) {
        // The holder must be a TalentHolder, like those built by createHolder, or this cast
        // throws.
        bindHolder((TalentHolder)holder, position);
    }

    public void bindHolder(TalentHolder holder, int position) {
        // Both images and every text field are set on each bind, so a reused holder never keeps an
        // earlier row's data.
        h_2.c(context).a(((TalentItem) items.get(position)).getAvatarUrl())
                .a(holder.avatar);
        holder.nameView.setText(((TalentItem) items.get(position)).getName());
        holder.titleView.setText(((TalentItem) items.get(position)).getTitle());
        holder.levelView.setText(((TalentItem) items.get(position)).getLevel());
        holder.ageView.setText(((TalentItem) items.get(position)).getAge());
        h_2.c(context).a(((TalentItem) items.get(position)).getPhotoUrl())
                .a(holder.photo);
        holder.cityView.setText(((TalentItem) items.get(position)).getCity());
        holder.workView.setText(((TalentItem) items.get(position)).getWork());
        holder.priceView.setText(((TalentItem) items.get(position)).getPrice());
    }

    @Override
    public eu b(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
