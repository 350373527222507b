package com.tellarex.laimianmian.Activitys;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final PersonalPhotoActivity activity;

    FinishClickListener2(PersonalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
