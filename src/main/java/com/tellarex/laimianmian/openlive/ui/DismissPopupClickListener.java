/*
 * Click handler that only dismisses the popup it was built with and leaves the call and channels
 * as they are.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {
    final LiveRoomVideoActivity activity;
    final PopupWindow popupWindow;

    DismissPopupClickListener(LiveRoomVideoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
