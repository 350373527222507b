/*
 * Click listener that closes the company website screen by calling finish on the CompanyInfoComWeb
 * activity it holds.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoComWebCloseListener implements View.OnClickListener {

    final CompanyInfoComWeb activity;

    CompanyInfoComWebCloseListener(CompanyInfoComWeb activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
