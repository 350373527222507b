/*
 * Click handler that passes a tap to the activity's submitAddress method. All of the saving work
 * happens in that method, not in this listener.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class AddressSaveClickListener
    implements android.view.View.OnClickListener
{
    final JobManageRealeaseJobAddress activity;

    AddressSaveClickListener(JobManageRealeaseJobAddress activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.submitAddress();
    }
}
