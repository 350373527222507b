/*
 * RecyclerView adapter for the talent's work history, one work_experience_item_layout per
 * WorkExperienceInfo. WorkExperienceCallback fills the list and installs this adapter. Each bind
 * sets the company, period, position, achievement and content. It shows or hides the optional
 * parts every time, so a recycled row never keeps another entry's visibility.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.WorkExperienceInfo;

import java.util.ArrayList;

public class WorkExperienceAdapter extends RecyclerView.Adapter<WorkExperienceHolder> {

    private Context context;
    /**
     * Elements must be WorkExperienceInfo objects. A null list is tolerated only by the count,
     * which then reports zero rows, so no bind happens.
     */
    private ArrayList items;
        final TalentsInfo talentsInfo;

    public WorkExperienceAdapter(TalentsInfo talentsInfo, Context context, ArrayList items) {
        this.talentsInfo = talentsInfo;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public WorkExperienceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_experience_item_layout, parent, false);
        return new WorkExperienceHolder(this, view);
    }

    @Override
    public void onBindViewHolder(WorkExperienceHolder holder, int position) {
        holder.companyText.setText(((WorkExperienceInfo) items.get(position)).getCompanyName());
        // Company and period are copied as given on every bind, because holders are reused.
        holder.periodText.setText(((WorkExperienceInfo) items.get(position)).getPeriod());

        // A null or empty job name shows the "not filled in" text after the position label, giving
        // "岗位：未填写".
        if (((WorkExperienceInfo) items.get(position)).getJobName() != null
                && !((WorkExperienceInfo) items.get(position)).getJobName().equals("")) {
            holder.positionText.setText("岗位：" + ((WorkExperienceInfo) items.get(position)).getJobName());
        } else {
            holder.positionText.setText("岗位：" + "未填写");
        }

        // An empty achievement hides both its text and its label row, any other shows them again;
        // the text is still set below.
        if (((WorkExperienceInfo) items.get(position)).getAchievement() == null
                || ((WorkExperienceInfo) items.get(position)).getAchievement().equals("")) {
            holder.achievementText.setVisibility(View.GONE);
            holder.achievementLayout.setVisibility(View.GONE);
        } else {
            holder.achievementText.setVisibility(View.VISIBLE);
            holder.achievementLayout.setVisibility(View.VISIBLE);
        }
        holder.achievementText.setText(((WorkExperienceInfo) items.get(position)).getAchievement());

        // content is read straight from the field, and an empty value clears the text and hides its
        // label.
        if (!((WorkExperienceInfo) items.get(position)).content.equals("")) {
            holder.contentText.setText(((WorkExperienceInfo) items.get(position)).content);
            holder.contentLabel.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setText("");
            holder.contentLabel.setVisibility(View.GONE);
        }

    }

}
