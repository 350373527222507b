/*
 * Receives a popup button press with its window and two strings.
 */
package com.tellarex.laimianmian.signal;

import android.widget.PopupWindow;

/**
 * 对话框按钮监听
 */

public interface PopupActionCallback {
    void handleAction(PopupWindow window, String firstArg, String secondArg);
}
