/*
 * Runnable that turns on the refresh layout's spinner and starts the frame animation of the pic
 * image in the header view.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;

class MessageCenterLoadingRunnable implements Runnable {
  final MessageCenterActivity activity;
  MessageCenterLoadingRunnable(MessageCenterActivity activityIn) {
    this.activity = activityIn;
  }
  @Override public void run() {
    activity.refreshLayout.setRefreshing(true);
    ImageView loader = (ImageView) activity.headerView.findViewById(R.id.pic);
    // The cast requires the pic image's drawable to be an AnimationDrawable; any other drawable
    // throws ClassCastException.
    AnimationDrawable animationDrawable = (AnimationDrawable) loader.getDrawable();
    animationDrawable.start();
  }
}
