/*
 * Click handler on the company name that starts CompanyInfoComName from the activity held by the
 * CompanyBaseInfoCallback, passing no extras.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

class CompanyNameClickListener implements View.OnClickListener {

    final CompanyBaseInfoCallback parent;

    CompanyNameClickListener(CompanyBaseInfoCallback parent){
        this.parent = parent;
    }

    public void onClick(View view){
        Intent intent = new Intent(parent.activity,CompanyInfoComName.class);
        parent.activity.startActivity(intent);
    }
}
