/*
 * Click handler that launches the recorder screen through an implicit intent action rather than a
 * named class, so whichever activity is registered for that action handles it.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到趣拍云
 */

class RecorderClickListener implements View.OnClickListener {

    final ZhiweiWeishipin activity;

    RecorderClickListener(ZhiweiWeishipin activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent("com.duanqu.qupai.action.recorder");//调用短趣拍的摄像界面
        activity.startActivity(intent);
    }
}
