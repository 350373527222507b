/*
 * Back-button handler that ends CompanyInfoActivity, returning the user to the previous screen on
 * the back stack.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * 点击返回按钮
 */

class CompanyInfoCloseListener implements View.OnClickListener {

    final CompanyInfoActivity activity;

    CompanyInfoCloseListener(CompanyInfoActivity activity){
        this.activity = activity;
    }

    /**
     * Closes CompanyInfoActivity without setting any result.
     */
    public void onClick(View v) {
        activity.finish();
    }
}
