/*
 * Dismisses the no-job popup and returns to MainActivity with the toMine extra set to "yes".
 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the task.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

class TalentsToMineListener implements View.OnClickListener {
    final TalentsInfo activity;

    TalentsToMineListener(TalentsInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noJobPopup.dismiss();
        Intent to_add = new Intent(activity, MainActivity.class);
        to_add.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        to_add.putExtra("toMine", "yes");
        activity.startActivity(to_add);
    }
}
