/*
 * Click handler that only dismisses the MessageListAdapter's popupWindow, the same one
 * MessageActionListener closes.
 */
package com.tellarex.laimianmian.adapter;

import android.view.View;

class PopupDismissListener implements View.OnClickListener{

    final MessageListAdapter adapter;

    PopupDismissListener(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
    }
}
