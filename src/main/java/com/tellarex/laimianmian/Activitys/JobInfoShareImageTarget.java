/*
 * Receives a bitmap loaded by Glide and opens the share dialog with a JobInfoShareBitmapCallback
 * that carries that bitmap.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.tellarex.share.util.ShareSDKUtil;

class JobInfoShareImageTarget extends SimpleTarget<Bitmap> {
    final JobInfoPage page;

    JobInfoShareImageTarget(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        showShareDialog(resource, glideAnimation);
    }

    public void showShareDialog(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The dialog goes through the page's support fragment manager, so the page must be a
        // FragmentActivity.
        ShareSDKUtil.showDialog(page.getSupportFragmentManager(), new JobInfoShareBitmapCallback(this, resource));
    }
}
