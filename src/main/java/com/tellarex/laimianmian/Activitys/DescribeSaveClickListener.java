/*
 * Forwards a click to JobManageRealeaseJobDescribe.submitDescription, leaving all saving work to
 * that activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class DescribeSaveClickListener implements View.OnClickListener {
    DescribeSaveClickListener(JobManageRealeaseJobDescribe host) {
        this.host = host;
    }

    final JobManageRealeaseJobDescribe host;

    @Override
    public void onClick(View v) {
        host.submitDescription();
    }
}
