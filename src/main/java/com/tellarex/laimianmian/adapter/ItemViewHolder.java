/*
 * Holds the views of one job card row, looked up once by id when the holder is built so later
 * binding can use the fields directly.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.CustomView.Nine_sixteenImg;
import com.tellarex.laimianmian.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    final JobCardAdapter adapter;
    CircularImageView avatar;
    TextView nameText;
    ImageView imageView;
    TextView infoText;
    TextView extraText;
    Nine_sixteenImg coverView;

    public ItemViewHolder(final JobCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each cast assumes the layout declares that id with the matching view class. A mismatch
        // fails here with ClassCastException, and a missing id leaves the field null.
        avatar = (CircularImageView) itemView.findViewById(R.id.iv_avatar);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        imageView = (ImageView) itemView.findViewById(R.id.play_img);
        coverView = (Nine_sixteenImg) itemView.findViewById(R.id.iv_cover);
        infoText = (TextView) itemView.findViewById(R.id.tv_live_info);
        extraText = (TextView) itemView.findViewById(R.id.pay_tv);
    }
}
