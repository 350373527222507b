package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentsDismissListener3 implements View.OnClickListener {
    final TalentsInfo activity;

    TalentsDismissListener3(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timePopup.dismiss();
    }
}
