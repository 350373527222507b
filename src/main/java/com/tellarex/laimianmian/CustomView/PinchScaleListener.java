/*
 * Pinch callback that scales a ScaleImageView within fixed bounds.
 */
package com.tellarex.laimianmian.CustomView;

import android.view.ScaleGestureDetector;

/**
 * Scales a ScaleImageView between 1x and 4x while the user pinches.
 */
class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ScaleImageView view;

    PinchScaleListener(ScaleImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The current X scale times the pinch factor is clamped to 1–4 and applied to both axes.
        // For example, 3.5 × 1.5 = 5.25 is held at 4.
        float scale = Math.max(1f, Math.min(4f, view.getScaleX() * detector.getScaleFactor()));
        view.setScaleX(scale);
        view.setScaleY(scale);
        return true;
    }
}
