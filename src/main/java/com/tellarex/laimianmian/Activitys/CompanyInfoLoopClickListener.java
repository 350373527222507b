/*
 * Click listener that passes the LoopView picker it was given when it was built to
 * CompanyInfoActivity.saveStage on each click.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.weigan.loopview.LoopView;

class CompanyInfoLoopClickListener implements View.OnClickListener {

    final CompanyInfoActivity activity;
    final LoopView loopView;

    CompanyInfoLoopClickListener(CompanyInfoActivity activity,LoopView loopView){
        this.activity = activity;
        this.loopView = loopView;
    }

    @Override
    public void onClick(View v) {
        activity.saveStage(loopView);
    }
}
