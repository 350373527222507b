/*
 * SuperSwipeRefreshLayout subclass that adds no behavior. Its single constructor is the one XML
 * inflation uses.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

/**
 * The app's pull-to-refresh and push-to-load-more layout.
 */
public class MyRefreshLayout extends SuperSwipeRefreshLayout {
    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
