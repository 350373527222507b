/*
 * Handles the reply to one message request. The activity parses the response, updateList merges
 * the items and finishLoading ends the spinner. The refresh flag given at construction goes to
 * both of the last two calls.
 */
package com.tellarex.laimianmian.Activitys;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class MessageListCallback extends StringCallback {
  final MessageCenterActivity activity;
  final boolean refresh;
  MessageListCallback(MessageCenterActivity activityIn, boolean refreshIn) {
    this.activity = activityIn;
    this.refresh = refreshIn;
  }
  @Override public void onError(Call call, Exception err) {
    err.printStackTrace();
    // Only a failed refresh shows the empty state; otherwise the current list stays.
    if (refresh) activity.showEmpty();
    activity.finishLoading(refresh);
  }
  @Override public void onResponse(String response) {
    handleMessages(response);
  }

  public void handleMessages(String responseStr) {
    List items = activity.parseMessages(responseStr);
    activity.updateList(items, refresh);
    activity.finishLoading(refresh);
  }
}
