/*
 * Click listener that closes the about screen by calling finish on the AboutActivity it was given
 * when it was built.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class AboutCloseListener implements View.OnClickListener{

    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
