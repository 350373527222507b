/*
 * Closes the JobInfoPage_ComInfo activity when its view is tapped, by calling finish on that
 * activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CompanyBackClickListener
    implements android.view.View.OnClickListener
{
    final JobInfoPage_ComInfo activity;

    CompanyBackClickListener(JobInfoPage_ComInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
