/*
 * Click listener for the save button. It asks the CompanyInfoComDesc activity to submit the
 * description text.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoComDescSaveListener implements View.OnClickListener {

    final CompanyInfoComDesc activity;

    CompanyInfoComDescSaveListener(CompanyInfoComDesc activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitDesc();
    }
}
