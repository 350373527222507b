/*
 * On tap, opens JobInfo_BossInfo from the callback's page, passing comId and userId as extras.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

class BossInfoClickListener
    implements android.view.View.OnClickListener
{
    final int comId;
    final JobCompanyInfoCallback outer;
    final String userId;

    BossInfoClickListener(JobCompanyInfoCallback outer, int comId, String userId)
    {
        this.outer = outer;
        this.comId = comId;
        this.userId = userId;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(outer.page, JobInfo_BossInfo.class);
        // comId becomes text through concatenation, so 15 is sent as "15" and must be read back as
        // a String extra.
        intent.putExtra("comId", "" + comId);
        intent.putExtra("userId", userId);
        outer.page.startActivity(intent);
    }
}
