/*
 * RecyclerView adapter that shows CareerInfo entries on the TalentsInfo screen, one inflated
 * info_item_layout per entry. onCreateViewHolder builds an InfoViewHolder that finds its text
 * views once. onBindViewHolder then fills those views from the entry at the bound position.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.CareerInfo;

import java.util.ArrayList;

public class InfoListAdapter extends RecyclerView.Adapter<InfoViewHolder> {

    private Context context;
    /**
     * Raw list whose elements are cast to CareerInfo on each bind, so it must hold only CareerInfo
     * objects. It must not be null, because getItemCount reads its size.
     */
    private ArrayList items;
    final TalentsInfo talentsInfo;

    public InfoListAdapter(TalentsInfo talentsInfo, Context context, ArrayList items) {

        this.talentsInfo = talentsInfo;
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.info_item_layout, parent, false);
        return new InfoViewHolder(this, view);

    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {

        // Holders are recycled, so every text is set again on each bind; the four fixed texts are
        // copied as given.
        holder.firstText.setText(((CareerInfo) items.get(position)).getFirstText());
        holder.secondText.setText(((CareerInfo) items.get(position)).getSecondText());
        holder.thirdText.setText(((CareerInfo) items.get(position)).getThirdText());
        holder.fourthText.setText(((CareerInfo) items.get(position)).getFourthText());

        // An empty optional text clears the text and hides its row; any other shows the row again.
        if (((CareerInfo) items.get(position)).getOptionalText() == null || ((CareerInfo) items.get(position)).getOptionalText().equals("")) {
            holder.optionalText.setText("");
            holder.optionalLayout.setVisibility(View.GONE);
        } else {
            holder.optionalText.setText(((CareerInfo) items.get(position)).getOptionalText());
            holder.optionalLayout.setVisibility(View.VISIBLE);
        }

    }

}
