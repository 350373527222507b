/*
 * Sizes itself from the offered width alone and ignores the height spec.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView whose height is always 16/9 of its width.
 */
public class Nine_sixteenImg extends ImageView {
    public Nine_sixteenImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer math rounds down: width 360 gives height 640, and width 100 gives 177.
        setMeasuredDimension(width, width * 16 / 9);
    }
}
