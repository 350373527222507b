/*
 * Click listener for the confirm button of the name dialog. It dismisses the dialog first, then
 * asks the activity to submit the name.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyInfoComNameConfirmListener implements View.OnClickListener {

    final CompanyInfoComName activity;

    CompanyInfoComNameConfirmListener(CompanyInfoComName activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.submitName();
    }
}
