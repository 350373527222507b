package com.tellarex.laimianmian.openlive.ui;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapThrottle {
    private static final Logger log = LoggerFactory.getLogger(TapThrottle.class);
    /**
     * Key and touch checks share this time, so a key press and a touch within 500 ms of each other
     * also count as too frequent. -1 means no event has been accepted yet.
     */
    private static long lastEventTime = -1L;

    // An enter key press within 500 ms of the previous accepted event is reported as too frequent.
    static final boolean isKeyTooFrequent(KeyEvent keyEvent, View view) {
        boolean tooFrequent = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // A rejected event leaves the time as it is, so the window runs from the last accepted
            // event. Presses at 0, 300 and 600 ms accept the first and the third.
            if (lastEventTime != -1L && SystemClock.elapsedRealtime() - lastEventTime < 500L) {
                log.warn("too many key events " + view + " 0");
                tooFrequent = true;
            } else {
                lastEventTime = SystemClock.elapsedRealtime();
            }
        }
        return tooFrequent;
    }

    // A touch down within 500 ms of the previous accepted event is reported as too frequent.
    static final boolean isTouchTooFrequent(MotionEvent motionEvent, View view) {
        boolean tooFrequent = false;
        // Any action other than a down passes and never moves the timer.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (lastEventTime != -1L && SystemClock.elapsedRealtime() - lastEventTime < 500L) {
                log.warn("too many touch events " + view + " 0");
                tooFrequent = true;
            } else {
                lastEventTime = SystemClock.elapsedRealtime();
            }
        }
        return tooFrequent;
    }
}
