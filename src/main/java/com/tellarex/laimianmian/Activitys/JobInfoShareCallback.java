/*
 * Shares the job as an H5 link without an image. It builds the same text, title and link as
 * JobInfoShareBitmapCallback but passes null for the bitmap.
 */
package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.share.listener.IDoShareCallback;
import com.tellarex.share.model.ShareInfo;
import com.tellarex.share.util.ShareSDKUtil;

class JobInfoShareCallback implements IDoShareCallback {
    final JobInfoPage page;

    JobInfoShareCallback(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void doShare(ShareInfo.SharePlatform platform) {
        // Name and salary are read from the views at share time, so they show whatever
        // JobInfoCallback last set.
        ShareSDKUtil.doShareH5(platform, "[面面]约约约约约约约约吗？"+AppPrefs.getYuemianCom(page) + "正在招聘" + page.jobNameText.getText().toString() + "，薪资是" + page.jobSalaryText.getText().toString(), "面面-职场共享平台", ApiUrls.sharePosition + "jobId=" + page.jobId, null);
    }
}
