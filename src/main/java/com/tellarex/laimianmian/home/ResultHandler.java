/*
 * Handler holding the search fragment. handleMessage calls the superclass and takes no further
 * action for any message, including what 100.
 */
package com.tellarex.laimianmian.home;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final JobSearchFragment owner;

    ResultHandler(JobSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
        }
    }
}
