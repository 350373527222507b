package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

class TalentImageTask implements Runnable {
    final TalentInfoCallback2 parent;

    TalentImageTask(TalentInfoCallback2 p) {
        parent = p;
    }

    @Override
    public void run() {
        Glide.with(parent.activity)
                .load(parent.response)
                .into(parent.activity.avatarImage);
    }
}
