/*
 * Click handler for a project's path text. It reads the entry at its stored position from the
 * adapter's list and opens ProjectInfo, passing the entry's path and title as the "projectPath"
 * and "projectName" extras.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.bean.ProjectEntry;

class ProjectClickListener implements View.OnClickListener {
    final ProjectAdapter adapter;
    final int position;

    ProjectClickListener(ProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //跳转到项目对应的链接界面
        Intent intent = new Intent(adapter.context, ProjectInfo.class);
        String projectPath = ((ProjectEntry) adapter.items.get(position)).getPath();
        String projectName = ((ProjectEntry) adapter.items.get(position)).getTitle();
        intent.putExtra("projectPath", projectPath);
        intent.putExtra("projectName", projectName);
        adapter.context.startActivity(intent);
    }


}
