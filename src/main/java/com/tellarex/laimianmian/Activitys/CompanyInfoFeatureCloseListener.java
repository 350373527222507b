/*
 * Click listener that closes the team highlight screen by calling finish on the CompanyInfoFeature
 * activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoFeatureCloseListener implements View.OnClickListener {

    final CompanyInfoFeature activity;

    CompanyInfoFeatureCloseListener(CompanyInfoFeature activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
