/*
 * Fills each video job card from the CardInfo at its position: avatar and cover through Glide, the
 * text fields, the verified icon, and a salary line that is hidden when empty. A three-color
 * palette indexed by position tints the cover view. Each bind installs a JobItemClickListener that
 * carries this adapter and the position. items is read by index and cast on every access, so every
 * element must be a CardInfo.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.CardInfo;

import java.util.ArrayList;

/**
 * List adapter for video job cards built from CardInfo entries. Rows are recycled, and their
 * looked-up views are kept in a JobViewFields tag.
 */
public class CardAdapter extends BaseAdapter {

    /**
     * Chosen by position % 3: position 0 takes the first color, position 4 the second (4 % 3 = 1),
     * and position 5 the third.
     */
    private int[] colors = {
            Color.rgb(112, 137, 172),
            Color.rgb(107, 119, 121),
            Color.rgb(97, 127, 87)};

    Context context;
    /**
     * Raw list; getView casts each element to CardInfo, so an element of any other type fails when
     * its row is bound.
     */
    ArrayList items;
    private LayoutInflater inflater;

    public CardAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // With a null context the inflater stays null, so the first inflate in getView would fail;
        // getCount and getItem still work.
        if (this.context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JobViewFields holder;
        // A null convertView means there is no row to reuse; otherwise the tag set below already
        // holds the child views, so the findViewById calls are skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_job_card, null);
            holder = new JobViewFields();
            holder.avatarView = (CircularImageView)
                    convertView.findViewById(R.id.photo_job_avatar);
            holder.nameView = (TextView)
                    convertView.findViewById(R.id.text_job_name);
            holder.positionView = (TextView)
                    convertView.findViewById(R.id.text_job_position);
            holder.verifiedIcon = (ImageView)
                    convertView.findViewById(R.id.image_verify_icon);
            holder.salaryView = (TextView)
                    convertView.findViewById(R.id.text_job_salary);
            holder.statusIcon = (ImageView)
                    convertView.findViewById(R.id.imager_job_status);
            holder.educationView = (TextView) convertView.findViewById(R.id.text_job_education);
            holder.experienceView = (TextView) convertView.findViewById(R.id.text_job_exp);
            holder.companyView = (TextView) convertView.findViewById(R.id.text_job_company);
            holder.tagView = (TextView) convertView.findViewById(R.id.text_job_tag);
            convertView.setTag(holder);
        } else {
            holder = (JobViewFields) convertView.getTag();
        }
        holder.statusIcon.setBackgroundColor(colors[position%3]);
        Glide.with(context).load(((CardInfo) items.get(position)).getAvatarUrl()).placeholder(R.drawable.default_avatar).into(holder.avatarView);
        holder.nameView.setText(((CardInfo) items.get(position)).getName());
        holder.positionView.setText("  " + ((CardInfo) items.get(position)).getPosition());
        holder.verifiedIcon.setImageResource(((CardInfo) items.get(position)).getVerifiedIconRes());

        // getSalary() must be non-null, since equals is called on it. The else branch is needed
        // because rows are reused: a row hidden for an empty salary would stay hidden when it is
        // bound to an item that has a salary.
        if (((CardInfo) items.get(position)).getSalary().equals("")) {
            holder.salaryView.setVisibility(View.GONE);
        } else {
            holder.salaryView.setVisibility(View.VISIBLE);
        }

        holder.salaryView.setText(((CardInfo) items.get(position)).getSalary());
        // The cover loads into statusIcon, the same view given a background color above, with that
        // color as its placeholder, so the card shows its position color until the cover arrives.
        Glide.with(context).load(((CardInfo) items.get(position)).getCoverUrl())
                .placeholder(new ColorDrawable(colors[position%3]))
                .into(holder.statusIcon);
        holder.educationView.setText(((CardInfo) items.get(position)).getEducation());
        holder.experienceView.setText(((CardInfo) items.get(position)).getExperience());
        holder.companyView.setText(((CardInfo) items.get(position)).getCompany());
        holder.tagView.setText(((CardInfo) items.get(position)).getTag());

        // A new listener is set on every bind so that a reused row reports its current position,
        // not the position it was first built for.
        convertView.setOnClickListener(new JobItemClickListener(this, position));

        return convertView;
    }

}
