/*
 * View holder for one project_item_layout row. It finds the five text views once, so
 * ProjectAdapter can fill them on every bind.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

public class ProjectHolder extends RecyclerView.ViewHolder {

    final ProjectAdapter adapter;

    TextView titleText;
    TextView dateText;
    TextView pathText;
    TextView roleText;
    TextView descriptionText;

    public ProjectHolder(ProjectAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;

        titleText = (TextView) root.findViewById(R.id.title_text);
        dateText = (TextView) root.findViewById(R.id.date_text);
        pathText = (TextView) root.findViewById(R.id.path_text);
        // Role and description use ids with a project_ prefix, unlike the other three. Each of
        // these ids must be a TextView in the layout.
        roleText = (TextView) root.findViewById(R.id.project_role_text);
        descriptionText = (TextView) root.findViewById(R.id.project_description_text);

    }
}
