/*
 * Click handler that posts status "23" for the bound item's interview id through
 * VideoInterviewAdapter.postStatus, whose callback broadcasts a refresh on success.
 */
package com.tellarex.laimianmian.adapter;

import android.view.View;

import com.tellarex.laimianmian.bean.Option;

class CancelClickListener implements View.OnClickListener {
    final VideoInterviewAdapter adapter;
    final Option item;

    CancelClickListener(VideoInterviewAdapter adapter, Option item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        adapter.postStatus(item.children.id, "23");
    }
}
