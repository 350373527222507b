/*
 * Shares to the platform picked in the share dialog as a web page. The text is built from the
 * TalentsInfo name, job name and salary labels, and the link carries resumeId and resumeUserId.
 * The bitmap Glide delivered is used as the image.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.Bitmap;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.share.listener.IDoShareCallback;
import com.tellarex.share.model.ShareInfo.SharePlatform;
import com.tellarex.share.util.ShareSDKUtil;

class TalentsShareBitmapCallback implements IDoShareCallback {
    final TalentsBitmapTarget owner;
    final Bitmap bitmap;

    TalentsShareBitmapCallback(TalentsBitmapTarget owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void doShare(SharePlatform sharePlatform) {
        // The labels are read at share time, not when the bitmap loaded.
        ShareSDKUtil.doShareH5(sharePlatform,
                "[面面]约约约约约约约约吗？牛人" + owner.activity.tvName.getText().toString() + "正在求职" + owner.activity.tvJobName.getText().toString() + "，他要求的薪资才" + owner.activity.tvSalary.getText().toString(),
                "面面-职场共享平台",
                ApiUrls.sharePerson + "resumeId=" + owner.activity.resumeId + "&resumeUserId=" + owner.activity.resumeUserId,
                bitmap);
    }
}
