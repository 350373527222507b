/*
 * Click listener that dismisses CompanyInfoActivity's scalePopup, read from the activity field at
 * click time.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * 关闭公司规模选择弹窗
 */

class ScalePopupDismissListener implements View.OnClickListener{

    final CompanyInfoActivity activity;

    ScalePopupDismissListener(CompanyInfoActivity activity){
        this.activity = activity;
    }

    public void onClick(View view){
        // Dismisses the popup without saving. A saved scale closes it in SaveScaleCallback
        // instead.
        activity.scalePopup.dismiss();
    }
}
