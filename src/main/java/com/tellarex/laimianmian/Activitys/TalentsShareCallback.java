/*
 * Shares a web page built the same way as the bitmap variant, with text from the name, job name
 * and salary labels and a link carrying resumeId and resumeUserId. It passes null in place of a
 * bitmap.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.share.listener.IDoShareCallback;
import com.tellarex.share.model.ShareInfo.SharePlatform;
import com.tellarex.share.util.ShareSDKUtil;

class TalentsShareCallback implements IDoShareCallback {
    final TalentsInfo activity;

    TalentsShareCallback(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void doShare(SharePlatform sharePlatform) {
        // For ids 5 and 7 the link is sharePerson followed by "resumeId=5&resumeUserId=7". Nothing
        // adds "?" here, so sharePerson must already end ready for a query.
        ShareSDKUtil.doShareH5(sharePlatform, "[面面]约约约约约约约约吗？牛人" + activity.tvName.getText().toString() + "正在求职" + activity.tvJobName.getText().toString() + "，他要求的薪资才" + activity.tvSalary.getText().toString(),
                "面面-职场共享平台", ApiUrls.sharePerson + "resumeId=" + activity.resumeId + "&resumeUserId=" + activity.resumeUserId, null);
    }
}
