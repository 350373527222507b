/*
 * Caches the child views of one item_talent row. They are looked up once, in the constructor, so
 * TalentAdapter.bindHolder can fill them without searching the view tree on every bind. The holder
 * also keeps a reference to the adapter that created it.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.CustomView.Nine_sixteenImg;
import com.tellarex.laimianmian.R;

public class TalentHolder extends RecyclerView.ViewHolder {

    CircularImageView avatar;
    TextView nameView;
    TextView titleView;
    Nine_sixteenImg photo;
    TextView ageView;
    TextView levelView;
    TextView cityView;
    TextView workView;
    final TalentAdapter adapter;
    TextView priceView;


    /**
     * itemView must have the ids used below, and each view must be of the type it is cast to.
     */
    public TalentHolder(TalentAdapter talentAdapter, View itemView) {
        super(itemView);
        this.adapter=talentAdapter;
        avatar = (CircularImageView) itemView.findViewById(R.id.photo_talent_avatar);
        nameView = (TextView) itemView.findViewById(R.id.text_talent_name);
        titleView = (TextView) itemView.findViewById(R.id.job_title);
        levelView = (TextView) itemView.findViewById(R.id.job_level);
        ageView = (TextView) itemView.findViewById(R.id.job_age);
        photo = (Nine_sixteenImg) itemView.findViewById(R.id.job_photo);
        cityView = (TextView) itemView.findViewById(R.id.city_info);
        workView = (TextView) itemView.findViewById(R.id.work_info);
        priceView = (TextView) itemView.findViewById(R.id.text_talent_price);

    }

}
