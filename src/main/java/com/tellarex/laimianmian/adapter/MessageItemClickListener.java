/*
 * Click handler bound to one JobSummary; it passes that item's title to the adapter's sendLogRead,
 * and the item is fixed when the listener is built.
 */
package com.tellarex.laimianmian.adapter;

import android.view.View;

import com.tellarex.laimianmian.bean.JobSummary;

class MessageItemClickListener implements View.OnClickListener{

    final MessageListAdapter adapter;
    final JobSummary item;

    MessageItemClickListener(MessageListAdapter adapter, JobSummary item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.sendLogRead(item.title);
    }
}
