/*
 * Click handler that opens PersonNamePage with a plain explicit intent, carrying no extras and not
 * waiting for a result.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

class OpenPersonNameListener implements View.OnClickListener {
  final MineBossInfo activity;
  OpenPersonNameListener(MineBossInfo activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    Intent i = new Intent(activity, PersonNamePage.class);
    activity.startActivity(i);
  }
}
