/*
 * Click handler that passes a tap to the activity's submitShortName, which reads the input and
 * sends the request.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class ShortNameSaveListener implements View.OnClickListener {
    final CompanyInfoShortName activity;

    ShortNameSaveListener(CompanyInfoShortName activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitShortName();
    }
}
