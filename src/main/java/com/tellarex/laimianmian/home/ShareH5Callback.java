/*
 * Share callback that runs once a platform is picked and shares the promo page link with a fixed
 * title and description and no image. The link is ApiUrls.generalize plus a version parameter
 * holding the app's version code, read through the owning click listener's owner.
 */
package com.tellarex.laimianmian.home;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.share.listener.IDoShareCallback;
import com.tellarex.share.model.ShareInfo;
import com.tellarex.share.util.ShareSDKUtil;

class ShareH5Callback implements IDoShareCallback {
    final ShareClickListener owner; ShareH5Callback(ShareClickListener o){owner=o;}
    @Override
    public void doShare(ShareInfo.SharePlatform shareFlatform) {
        String shareUrl = ApiUrls.generalize + "version=" + AppPrefs.getVersionCode(owner.owner.getActivity());
        ShareSDKUtil.doShareH5(shareFlatform,
                "[面面]我是谁？我是面面!我要什么？我要引领招聘面试新潮流！！",
                "面面-职场共享平台", shareUrl, null);


    }
}
