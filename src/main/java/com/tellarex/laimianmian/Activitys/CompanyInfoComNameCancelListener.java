/*
 * Click listener for the cancel button of the name confirmation dialog. It only dismisses the
 * dialog and submits nothing.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoComNameCancelListener implements View.OnClickListener {

    final CompanyInfoComName activity;

    CompanyInfoComNameCancelListener(CompanyInfoComName activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
