/*
 * Click handler whose only work is calling the activity's relayoutIndustries when its view is
 * tapped.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class IndustrySaveListener implements View.OnClickListener {
    final CompanyInfoIndustry activity;

    IndustrySaveListener(CompanyInfoIndustry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.relayoutIndustries();
    }
}
