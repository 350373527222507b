/*
 * Click handler for the invite list's empty view: it shows the list area again, then calls reload.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final InviteListFragment owner;

    RetryClickListener(InviteListFragment scheduleFragment) {
        owner = scheduleFragment;
    }

    @Override
    public void onClick(View view) {
        owner.showList();
        owner.reload();
    }
}
