package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;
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
        // Touches avatarView, so it must run on the UI thread, where JobInfoUserCallback posts it.
        h_2.a(outer.page).a(url).b(R.drawable.mmylogin).a(outer.page.avatarView);
    }
}
