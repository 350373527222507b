package com.tellarex.laimianmian.Activitys;

import android.graphics.Bitmap;

import com.tellarex.share.util.ShareSDKUtil;

/**
 * Receives the loaded Bitmap and opens the share dialog with it.
 */
class JobInfoShareImageTarget extends com.bumptech.glide.f.b.g<Bitmap> {
    final JobInfoPage page;

    JobInfoShareImageTarget(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.f.a.e glideAnimation) {
        showShareDialog(resource, glideAnimation);
    }

    /**
     * The dialog callback keeps the bitmap so each chosen platform shares the same image.
     */
    public void showShareDialog(final Bitmap resource, com.bumptech.glide.f.a.e glideAnimation) {
        ShareSDKUtil.showDialog(page.getPageContext(), new JobInfoShareBitmapCallback(this, resource));
    }
}
