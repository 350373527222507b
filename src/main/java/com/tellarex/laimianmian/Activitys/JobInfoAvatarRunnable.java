package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;

class JobInfoAvatarRunnable implements Runnable {
    final JobInfoUserCallback outer;
    final String url;

    JobInfoAvatarRunnable(JobInfoUserCallback outer, String url) {
        this.outer = outer;

        this.url = url;
    }

    @Override
    public void run() {
        // Touches publisherAvatar, so it must run on the UI thread, where JobInfoUserCallback posts it.
        Glide.with(outer.page).load(url).placeholder(R.drawable.mmylogin).into(outer.page.publisherAvatar);
    }
}
