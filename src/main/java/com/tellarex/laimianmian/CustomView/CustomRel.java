/*
 * RelativeLayout subclass with no behavior of its own. Its only constructor is the one layout
 * inflation calls.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Background container of a video card.
 */
public class CustomRel extends RelativeLayout {
    public CustomRel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
