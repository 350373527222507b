package com.tellarex.laimianmian.home;

import android.view.View;

/**
 * Re-reads tagGrids at click time, so it acts on whichever grid is stored at that index then.
 */
class TagClickListener implements View.OnClickListener {
    final TagListCallback tagListCallback;
    TagClickListener(TagListCallback tagListCallback) {
        this.tagListCallback = tagListCallback;
    }

    @Override
    public void onClick(View v) {
        tagListCallback.fragment.clearOtherTagChecks(tagListCallback.fragment.tagGrids[tagListCallback.tabIndex]);
    }
}
