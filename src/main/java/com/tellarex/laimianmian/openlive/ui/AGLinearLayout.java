/*
 * A LinearLayout that lets TapThrottle veto key and touch events. When TapThrottle reports an
 * event as too frequent, dispatch returns true so the children never see it; otherwise normal
 * dispatch runs.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class AGLinearLayout extends LinearLayout {
    public AGLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return TapThrottle.isKeyTooFrequent(event, this) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return TapThrottle.isTouchTooFrequent(event, this) || super.dispatchTouchEvent(event);
    }
}
