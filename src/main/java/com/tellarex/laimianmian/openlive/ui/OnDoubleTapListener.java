/*
 * A touch listener that feeds every event to a GestureDetector driving DoubleTapGestureListener,
 * whose callbacks come back to onSingleTap and onDoubleTap. Both are empty here, for subclasses to
 * override.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnDoubleTapListener implements View.OnTouchListener {

    private GestureDetector detector;
    View view;

    public OnDoubleTapListener(Context context) {
        detector = new GestureDetector(context, new DoubleTapGestureListener(this));
    }

    public void onSingleTap(){

    }

    public void onDoubleTap(View view, MotionEvent event){

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored first so that a detected double tap can report this view.
        view=v;
        return detector.onTouchEvent(event);
    }




}
