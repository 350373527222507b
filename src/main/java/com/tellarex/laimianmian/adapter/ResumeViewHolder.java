/*
 * ViewHolder for a resume card that looks up its five child views once when it is built, so
 * binding needs no further findViewById calls.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

class ResumeViewHolder extends RecyclerView.ViewHolder {
    ImageView avatarImage;
    TextView titleText;
    TextView subtitleText;
    TextView descText;
    ImageView badgeImage;

    public ResumeViewHolder(View itemView) {
        super(itemView);
        avatarImage = (ImageView)itemView.findViewById(R.id.item_card_resume_avatar);
        titleText = (TextView)itemView.findViewById(R.id.item_card_resume_title);
        subtitleText = (TextView)itemView.findViewById(R.id.item_card_resume_subtitle);
        // The description uses an item_card_job id rather than an item_card_resume one, so the
        // inflated layout must contain that id.
        descText = (TextView)itemView.findViewById(R.id.item_card_job_desc);
        badgeImage = (ImageView)itemView.findViewById(R.id.item_card_resume_badge);
    }
}
