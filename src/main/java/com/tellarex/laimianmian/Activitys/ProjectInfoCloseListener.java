package com.tellarex.laimianmian.Activitys;

import android.view.View;

class ProjectInfoCloseListener implements View.OnClickListener {
    final ProjectInfo activity;

    ProjectInfoCloseListener(ProjectInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
