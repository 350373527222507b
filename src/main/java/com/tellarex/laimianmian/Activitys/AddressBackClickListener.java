/*
 * Click handler that closes the address-picking activity it was built with. Tapping its view
 * simply calls finish on that activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class AddressBackClickListener
    implements android.view.View.OnClickListener
{
    final JobManageRealeaseJobAddress activity;

    AddressBackClickListener(JobManageRealeaseJobAddress activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
