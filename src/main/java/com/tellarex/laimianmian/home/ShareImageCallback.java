/*
 * Share callback that sends the same promo link, title and description as ShareH5Callback, but
 * attaches the bitmap Glide delivered to ShareImageTarget. It reaches the activity through
 * target.owner.owner to read the version code for the link.
 */
package com.tellarex.laimianmian.home;

import android.graphics.Bitmap;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.share.listener.IDoShareCallback;
import com.tellarex.share.model.ShareInfo;
import com.tellarex.share.util.ShareSDKUtil;

class ShareImageCallback implements IDoShareCallback {
    final ShareImageTarget target; final Bitmap bitmap;
    ShareImageCallback(ShareImageTarget t, Bitmap b){target=t;bitmap=b;}
    @Override
    public void doShare(ShareInfo.SharePlatform shareFlatform) {
        String shareUrl =  ApiUrls.generalize + "version=" + AppPrefs.getVersionCode(target.owner.owner.getActivity());
        ShareSDKUtil.doShareH5(shareFlatform,
                "[面面]我是谁？我是面面!我要什么？我要引领招聘面试新潮流！！",
                "面面-职场共享平台", shareUrl, bitmap);
    }
}
