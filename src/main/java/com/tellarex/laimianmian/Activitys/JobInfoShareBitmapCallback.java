/*
 * Shares the job as an H5 link with a downloaded image. The text joins a fixed prefix, the
 * AppPrefs.getYuemianCom value, and the job name and salary read from the page's views; the link
 * appends "jobId=" and the job id to ApiUrls.sharePosition.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.Bitmap;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.share.listener.IDoShareCallback;
import com.tellarex.share.model.ShareInfo;
import com.tellarex.share.util.ShareSDKUtil;

class JobInfoShareBitmapCallback implements IDoShareCallback {
    final JobInfoShareImageTarget outer;
    final Bitmap bitmap;

    JobInfoShareBitmapCallback(JobInfoShareImageTarget outer, Bitmap bitmap) {
        this.outer = outer;

        this.bitmap = bitmap;
    }

    @Override
    public void doShare(ShareInfo.SharePlatform platform) {
        ShareSDKUtil.doShareH5(platform, "[面面]约约约约约约约约吗？"+AppPrefs.getYuemianCom(outer.page) + "正在招聘" + outer.page.jobNameText.getText().toString() + "，薪资是" + outer.page.jobSalaryText.getText().toString(), "面面-职场共享平台", ApiUrls.sharePosition + "jobId=" + outer.page.jobId, bitmap);
    }
}
