/*
 * Click listener that asks the CompanyInfoFeature activity to lay out its features again. All of
 * the work happens in relayoutFeatures.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoFeatureRefreshListener implements View.OnClickListener {

    final CompanyInfoFeature activity;

    CompanyInfoFeatureRefreshListener(CompanyInfoFeature activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.relayoutFeatures();
    }
}
