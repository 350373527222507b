/*
 * Click listener that ends the owning WebViewActivity, so the back control simply closes that
 * screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
