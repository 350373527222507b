/*
 * Runnable that TalentDetailCallback posts to the UI thread. It loads the avatar URL with Glide
 * into the TalentsInfo avatar view, showing the default background until the image arrives.
 */
package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;

class AvatarLoadTask implements Runnable {
    final TalentDetailCallback callback;
    final String imageUrl;

    AvatarLoadTask(TalentDetailCallback callback, String imageUrl) {
        this.callback = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Glide.with(callback.talentsInfo).load(imageUrl).placeholder(R.drawable.install_default_bg).into(callback.talentsInfo.avatarImage);
    }
}
