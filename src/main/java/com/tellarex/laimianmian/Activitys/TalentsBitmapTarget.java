package com.tellarex.laimianmian.Activitys;

import android.graphics.Bitmap;

import com.tellarex.share.util.ShareSDKUtil;

class TalentsBitmapTarget extends com.bumptech.glide.f.b.g {
    final TalentsInfo activity;

    TalentsBitmapTarget(TalentsInfo activity) {
        this.activity = activity;
    }

    public void showShareDialog(Bitmap bitmap, com.bumptech.glide.f.a.e glideAnimation) {
        ShareSDKUtil.showDialog(activity.getContext(), new TalentsShareBitmapCallback(this, bitmap));
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.e glideAnimation) {
        showShareDialog((Bitmap) resource, glideAnimation);
    }
}
