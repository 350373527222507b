/*
 * Click handler that finishes the CompanyInfoShortName activity it holds, closing that screen
 * without saving the short name.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class ShortNameBackListener implements View.OnClickListener {
    final CompanyInfoShortName activity;

    ShortNameBackListener(CompanyInfoShortName activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
