/*
 * RecyclerView adapter for the talent's projects, inflating one project_item_layout per
 * ProjectEntry. Each bind fills the title, date, path, role and description. It also attaches a
 * ProjectClickListener to the path, so tapping it opens ProjectInfo for that entry.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.ProjectEntry;

import java.util.ArrayList;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectHolder> {

    Context context;
    /**
     * Package-visible so ProjectClickListener can read the entry and start the activity through
     * this context. Elements must be ProjectEntry objects.
     */
    ArrayList items;
        final TalentsInfo talentsInfo;

    public ProjectAdapter(TalentsInfo talentsInfo, Context context, ArrayList items) {
        this.talentsInfo = talentsInfo;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.project_item_layout, parent, false);
        return new ProjectHolder(this, view);

    }

    @Override
    public void onBindViewHolder(ProjectHolder holder, int position) {

        holder.titleText.setText(((ProjectEntry) items.get(position)).getTitle());
        holder.dateText.setText(((ProjectEntry) items.get(position)).getDate());
        holder.pathText.setText(((ProjectEntry) items.get(position)).getPath());
        // A new listener is made on every bind with the position bound now, so a recycled row
        // opens the entry it currently shows.
        holder.pathText.setOnClickListener(new ProjectClickListener(this, position));//点击path事件
        // Role and description get fixed label prefixes. Java string joining turns a null value
        // into the text "null" after the label.
        holder.roleText.setText("项目角色：" + ((ProjectEntry) items.get(position)).getRole());
        holder.descriptionText.setText("项目描述：" + ((ProjectEntry) items.get(position)).getDescription());

    }

}
