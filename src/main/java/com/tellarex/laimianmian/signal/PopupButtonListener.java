/*
 * Forwards a click to the callback, passing the window and the two strings fixed at construction.
 * When the callback is null, the click does nothing.
 */
package com.tellarex.laimianmian.signal;

import android.view.View;
import android.widget.PopupWindow;

final class PopupButtonListener implements View.OnClickListener {
    final String firstArg;

    final String secondArg;
    final PopupWindow window;
    final PopupActionCallback listener;


    PopupButtonListener(PopupActionCallback listener, PopupWindow window,
                        String firstArg, String secondArg) {
        this.listener = listener;
        this.window = window;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.handleAction(window, firstArg, secondArg);
        }
    }
}
