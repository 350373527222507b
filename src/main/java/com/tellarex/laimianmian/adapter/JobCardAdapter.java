/*
 * RecyclerView adapter that draws each JobInfo in a raw list as a card. Each card has an avatar
 * and a cover loaded with Glide, a name, a verified or unverified badge, a caption chosen by card
 * type and an extra line of text. onCreateViewHolder and onBindViewHolder only hand off to
 * newJobHolder and bindJobHolder. Cover background colors cycle through three fixed shades by
 * position.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.JobInfo;

import java.util.ArrayList;

/**
 * 卡片列表的Adapter
 */

public class JobCardAdapter extends RecyclerView.Adapter {


    /**
     * Every entry must be a JobInfo, since each bind casts to it; a null list shows as zero items.
     */
    private ArrayList items;
    private Context context;

    /**
     * Three cover colors picked by position % 3, so positions 0, 3 and 6 share the first one.
     */
    private int[] cardColors = new int[3];

    public JobCardAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        cardColors[0] = Color.rgb(112, 137, 172);
        cardColors[1] = Color.rgb(107, 119, 121);
        cardColors[2] = Color.rgb(97, 127, 87);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public ItemViewHolder newJobHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_job, null);
        return new ItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindJobHolder((ItemViewHolder) holder, position);
    }

    public void bindJobHolder(ItemViewHolder holder, int position) {
        Glide.with(context)
                .load(((JobInfo) items.get(position)).getAvatarUrl())
                .into(holder.avatar);

        holder.nameText.setText(((JobInfo) items.get(position)).getName());

        // Only status 1 shows the verified icon; every other value shows the not-verified one.
        if (((JobInfo) items.get(position)).getVerifyStatus() == 1) {
            holder.imageView.setImageResource(R.mipmap.ic_verified);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_notverified);
        }


        // Background color by position: for example, position 4 takes cardColors[1], since 4 % 3
        // is 1.
        holder.coverView.setBackgroundColor(cardColors[position % 3]);
        Glide.with(context)
                .load(((JobInfo) items.get(position)).getCoverUrl())
                .placeholder(cardColors[position % 3])
                .into(holder.coverView);


        // Card types 1 to 4 each have a caption; any other type sets no caption here.
        switch (((JobInfo) items.get(position)).getCardType()) {
            case 1:
                holder.infoText.setText("＃ 牛人上传了生活照，坐等他发布简历");
                break;
            case 2:
                holder.infoText.setText("＃ 萝卜，快去领走");
                break;
            case 3:
                holder.infoText.setText("＃ BOSS上传了公司形象照片，坐等他发布职位");
                break;
            case 4:
                holder.infoText.setText("＃ 坑，快去填坑");
                break;
        }

        holder.extraText.setText(((JobInfo) items.get(position)).getExtraText());

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newJobHolder(parent, viewType);
    }
}
