/*
 * RollPagerView subclass that adds no behavior and offers only the constructor XML inflation
 * calls.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * Home banner carousel.
 */
public class MyRollViewpager extends RollPagerView {
    public MyRollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
