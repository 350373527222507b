/*
 * Click handler that makes the message center request its messages with the refresh flag set to
 * true.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class MessageCenterLoadListener implements View.OnClickListener { 
  final MessageCenterActivity activity;
  MessageCenterLoadListener(MessageCenterActivity activityIn) {
    this.activity = activityIn;
  }
  @Override public void onClick(View v) {
    activity.requestMessages(true);
  }
}
