/*
 * Click handler that finishes ZhiweiWeishipin and then starts the activity registered for the
 * tozhiwei action.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

/**
 * 关闭当前页面并跳转职位页面
 */

class ToZhiweiClickListener implements View.OnClickListener {

    final ZhiweiWeishipin activity;

    ToZhiweiClickListener(ZhiweiWeishipin activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent("com.duanqu.qupai.action.tozhiwei");
        // finish only marks the activity to close, so startActivity on it still works right
        // afterward.
        activity.finish();
        activity.startActivity(intent);
    }
}
