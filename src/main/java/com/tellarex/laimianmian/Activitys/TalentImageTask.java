package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.h_2;

class TalentImageTask implements Runnable {
    final TalentInfoCallback2 parent;

    TalentImageTask(TalentInfoCallback2 p) {
        parent = p;
    }

    @Override
    public void run() {
        h_2.a(parent.activity)
                .a(parent.response)
                .a(parent.activity.avatarImage);
    }
}
