/*
 * TextView that reads setLetterSpacing values as dp and converts them to ems before passing them
 * on.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose setLetterSpacing takes the gap between letters in dp, not in ems.
 */
public class SpacingTextView extends TextView {
    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // Below API 21 the call does nothing. Otherwise dp becomes pixels and is divided by the
        // text size in pixels; 2 dp at density 3 with 30 px text gives 0.2 em.
        if (Build.VERSION.SDK_INT >= 21) {
            super.setLetterSpacing(letterSpacing * getResources().getDisplayMetrics().density / getTextSize());
        }
    }
}
