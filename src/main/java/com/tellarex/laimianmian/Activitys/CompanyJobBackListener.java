/*
 * Click handler that finishes the CompanyInfoMyJob activity it holds, so a tap on its view closes
 * that screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyJobBackListener implements View.OnClickListener {
    final CompanyInfoMyJob activity;

    CompanyJobBackListener(CompanyInfoMyJob activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
