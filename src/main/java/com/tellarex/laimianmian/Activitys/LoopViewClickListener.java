package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.weigan.loopview.LoopView;

class LoopViewClickListener implements View.OnClickListener {

    final CompanyInfoActivity activity;
    final LoopView view;

    LoopViewClickListener(CompanyInfoActivity activity,LoopView view){
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View view){
        // Reads the scale from the LoopView captured at construction, not from the clicked view.
        activity.saveScale(this.view);
    }
}
