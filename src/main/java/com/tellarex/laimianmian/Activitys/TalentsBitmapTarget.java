/*
 * Glide target that receives a decoded Bitmap for a TalentsInfo screen and opens the share dialog
 * with it. The platform the user picks then reaches TalentsShareBitmapCallback, which builds the
 * share using this bitmap.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.tellarex.share.util.ShareSDKUtil;

class TalentsBitmapTarget extends SimpleTarget<Bitmap> {
    final TalentsInfo activity;

    TalentsBitmapTarget(TalentsInfo activity) {
        this.activity = activity;
    }

    /**
     * The glideAnimation argument is not used; only the bitmap is passed on.
     */
    public void showShareDialog(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        ShareSDKUtil.showDialog(activity.getSupportFragmentManager(), new TalentsShareBitmapCallback(this, bitmap));
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        showShareDialog(resource, glideAnimation);
    }
}
