/*
 * Click handler that finishes the MessageCenterActivity it holds, closing the message center
 * screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class MessageCenterCloseListener implements View.OnClickListener {
  final MessageCenterActivity activity;
  MessageCenterCloseListener(MessageCenterActivity activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.finish();
  }
}
