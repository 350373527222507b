/*
 * Dismisses the popup it was built with when its view is clicked; the date picker uses it for its
 * close button.
 */
package com.tellarex.laimianmian.signal;

import android.view.View;
import android.widget.PopupWindow;

final class CloseClickListener implements View.OnClickListener {

    final PopupWindow popup;

    CloseClickListener(PopupWindow popup) {
        this.popup=popup;
    }
    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
