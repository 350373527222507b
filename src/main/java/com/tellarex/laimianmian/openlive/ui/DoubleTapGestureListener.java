/*
 * Relays gestures found by a GestureDetector to the owning OnDoubleTapListener. Double taps are
 * passed on with the view that onTouch last stored, and single-tap-ups are passed on as well.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final OnDoubleTapListener listener;
        DoubleTapGestureListener(OnDoubleTapListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            listener.onDoubleTap(listener.view,e);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down claims the gesture, so the detector goes on to report the
            // taps that follow.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            listener.onSingleTap();
            return super.onSingleTapUp(e);
        }

}
