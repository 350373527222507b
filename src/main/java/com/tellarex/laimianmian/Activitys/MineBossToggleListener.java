/*
 * Click handler that swaps two sections of MineBossInfo: it shows one layout and hides the other
 * layout plus a text view, using GONE so the hidden views take no space.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class MineBossToggleListener implements View.OnClickListener {
  final MineBossInfo activity;
  final LinearLayout showLayout;
  final LinearLayout hideLayout;
  final TextView hideView;

  MineBossToggleListener(MineBossInfo activityIn, LinearLayout showIn, LinearLayout hideIn, TextView textIn) {
    this.activity = activityIn;
    this.showLayout = showIn;
    this.hideLayout = hideIn;
    this.hideView = textIn;
  }
  @Override public void onClick(View v) {
    showLayout.setVisibility(View.VISIBLE);
    hideLayout.setVisibility(View.GONE);
    hideView.setVisibility(View.GONE);
  }
}
