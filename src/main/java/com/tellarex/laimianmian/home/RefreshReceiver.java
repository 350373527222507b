/*
 * Forwards the action of every broadcast it receives to the owner's onRefreshAction.
 * RefreshBaseFragment registers it with its four-action filter.
 */
package com.tellarex.laimianmian.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final RefreshBaseFragment owner;

    RefreshReceiver(RefreshBaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        owner.onRefreshAction(action);
    }
}
