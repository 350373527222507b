/*
 * Photo view that feeds every touch to a ScaleGestureDetector whose PinchScaleListener changes the
 * view's scale.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Photo preview that the user can zoom with two fingers.
 */
public class ScaleImageView extends ImageView {
    private ScaleGestureDetector detector;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new PinchScaleListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch, so the detector keeps getting the rest of the
        // gesture. Scaling is about the view's pivot, which defaults to its center.
        detector.onTouchEvent(event);
        return true;
    }
}
