package com.tellarex.laimianmian.Activitys;

import android.view.View;

/**
 * 点击返回按钮
 */

class BackClickListener2 implements View.OnClickListener {

    final ZhiweiWeishipin activity;

    BackClickListener2(ZhiweiWeishipin activity){
        this.activity = activity;
    }

    /**
     * Closes ZhiweiWeishipin without setting any result.
     */
    public void onClick(View v) {
        activity.finish();
    }
}
