/*
 * Callback that receives a view and its item when an action fires.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.View;

public interface ItemEventListener {
    void onItemAction(View view, Object obj);
}
