/*
 * View holder for one work_experience_item_layout row. It finds its seven text views once, so
 * WorkExperienceAdapter can fill them on each bind.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

public class WorkExperienceHolder extends RecyclerView.ViewHolder {

    final WorkExperienceAdapter adapter;

    TextView companyText;
    TextView periodText;
    TextView positionText;
    TextView achievementText;
    TextView achievementLayout;
    TextView contentText;
    TextView contentLabel;

    public WorkExperienceHolder(WorkExperienceAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;

        companyText = (TextView) root.findViewById(R.id.experience_first_text);
        // The ids do not follow the field order: period uses the third text id and position uses
        // the second. Layout changes must match these pairs, not the numbering.
        periodText = (TextView) root.findViewById(R.id.experience_third_text);
        positionText = (TextView) root.findViewById(R.id.experience_second_text);
        achievementText = (TextView) root.findViewById(R.id.experience_fourth_text);
        // Both label rows are cast to TextView, so the views with these ids must be TextViews in
        // the layout.
        achievementLayout = (TextView) root.findViewById(R.id.position_layout);
        contentText = (TextView) root.findViewById(R.id.experience_content_text);
        contentLabel = (TextView) root.findViewById(R.id.content_layout);

    }
}
