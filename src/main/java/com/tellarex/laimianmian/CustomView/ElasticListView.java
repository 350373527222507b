/*
 * Lets the list scroll up to 60 dp past its top or bottom by overriding the vertical overscroll
 * limit.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that bounces a little when pulled past its ends.
 */
public class ElasticListView extends ListView {
    private final int maxOverScroll;

    public ElasticListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, e.g. 180 px at density 3.0. It is fixed once per view.
        maxOverScroll = (int) (60 * context.getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only maxOverScrollY is replaced. The horizontal limit passes through unchanged, so only
        // vertical pulls bounce.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScroll, isTouchEvent);
    }
}
