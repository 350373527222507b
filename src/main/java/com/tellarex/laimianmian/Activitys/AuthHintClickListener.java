/*
 * Click handler used when authStatus is not 2. Tapping shows a HintDialog on the job-management
 * activity instead of opening the release screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.CustomView.HintDialog;

class AuthHintClickListener
    implements android.view.View.OnClickListener
{
    final JobManageAuthCallback outer;

    AuthHintClickListener(JobManageAuthCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View view)
    {
        HintDialog.newInstance().show(outer.activity.getFragmentManager(), "");
    }
}
