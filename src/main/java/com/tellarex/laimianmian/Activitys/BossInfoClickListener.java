package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

/**
 * Opens the boss info screen for the company of the shown job.
 */
class BossInfoClickListener
    implements android.view.View.OnClickListener
{
    final int comId;
    final JobCompanyInfoCallback outer;
    final String userId;

    BossInfoClickListener(JobCompanyInfoCallback jobinfocallback2, int i, String s)
    {
        outer = jobinfocallback2;
        comId = i;
        userId = s;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(outer.page, JobInfo_BossInfo.class);
        // Sent as a string, like the company screen's extra, e.g. 42 becomes "42".
        intent.putExtra("comId", (new StringBuilder()).append("").append(comId).toString());
        intent.putExtra("userId", userId);
        outer.page.startActivity(intent);
    }
}
