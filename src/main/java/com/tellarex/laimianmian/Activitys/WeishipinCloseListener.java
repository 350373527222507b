/*
 * Back-button click listener that keeps the ZhiweiWeishipin activity passed at construction and
 * finishes it on every click.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * 点击返回按钮
 */

class WeishipinCloseListener implements View.OnClickListener {

    final ZhiweiWeishipin activity;

    WeishipinCloseListener(ZhiweiWeishipin activity){
        this.activity = activity;
    }

    /**
     * Closes ZhiweiWeishipin without setting any result.
     */
    public void onClick(View v) {
        activity.finish();
    }
}
