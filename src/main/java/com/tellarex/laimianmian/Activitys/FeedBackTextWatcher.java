/*
 * Text watcher holding a FeedBackPage reference; its before, on and after change callbacks run no
 * code.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackPage page;

    FeedBackTextWatcher(FeedBackPage page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
