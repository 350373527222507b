/*
 * Click handler that finishes the CompanyInfoIndustry activity it holds, leaving that screen
 * without saving any selection.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class IndustryBackListener implements View.OnClickListener {
    final CompanyInfoIndustry activity;

    IndustryBackListener(CompanyInfoIndustry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
