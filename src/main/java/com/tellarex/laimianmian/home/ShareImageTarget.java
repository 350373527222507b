/*
 * Glide target for the share image: once the bitmap is ready it opens the share dialog with a
 * ShareImageCallback holding that bitmap, so the dialog appears only after the image has loaded.
 */
package com.tellarex.laimianmian.home;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tellarex.share.util.ShareSDKUtil;

class ShareImageTarget extends SimpleTarget<Bitmap> {
    final ShareClickListener owner;
    ShareImageTarget(ShareClickListener o){owner=o;}
    @Override
    public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> gl) {
        ShareSDKUtil.showDialog(owner.owner.getActivity().getSupportFragmentManager(), new ShareImageCallback(this, bmp));
    }
}
