/*
 * Click listener that closes the company description screen by calling finish on the
 * CompanyInfoComDesc activity it holds.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoComDescCloseListener implements View.OnClickListener {

    final CompanyInfoComDesc activity;

    CompanyInfoComDescCloseListener(CompanyInfoComDesc activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
