/*
 * Click listener for the save button. It asks the CompanyInfoComWeb activity to submit the website
 * it holds.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoComWebSaveListener implements View.OnClickListener {

    final CompanyInfoComWeb activity;

    CompanyInfoComWebSaveListener(CompanyInfoComWeb activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitWebsite();
    }
}
