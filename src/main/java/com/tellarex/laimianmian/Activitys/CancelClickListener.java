/*
 * Click handler that only dismisses the stagePopup of CompanyInfoActivity, with no other effect.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CompanyInfoActivity activity;

    CancelClickListener(CompanyInfoActivity activity){
        this.activity = activity;
    }

    public void onClick(View view){
        activity.stagePopup.dismiss();
    }
}
