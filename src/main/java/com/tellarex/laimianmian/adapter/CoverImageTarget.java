/*
 * Glide target that receives a video item's cover as a Bitmap and paints it as the background of
 * that item's CustomRel container, replacing the colour VideoAdapter set during binding.
 */
package com.tellarex.laimianmian.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class CoverImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final VideoAdapter adapter;
    final VideoViewHolder holder;

    CoverImageTarget(VideoAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap o, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        setCoverBitmap(o, transition);
    }

    public void setCoverBitmap(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        // The transition argument is ignored, so the cover appears without animation.
        Drawable drawable = new BitmapDrawable(bitmap);
        holder.background.setBackground(drawable);
    }
}
