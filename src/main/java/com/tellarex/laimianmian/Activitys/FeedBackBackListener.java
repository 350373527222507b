/*
 * Click handler that finishes the FeedBackPage it holds, closing the feedback screen without
 * submitting.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    final FeedBackPage page;

    FeedBackBackListener(FeedBackPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finish();
    }
}
