/*
 * Click handler that passes a tap to FeedBackPage.submitFeedback, which owns the actual request.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackPage page;

    FeedBackSubmitListener(FeedBackPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.submitFeedback();
    }
}
