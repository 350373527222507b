package com.tellarex.push;

/**
 * Integer resource ids for the JPush rich-push drawables: the back button, divider, button
 * selector and progress bar.
 */
public final class R$drawable {
    public static final int jpush_ic_richpush_actionbar_back = 2130837699;
    public static final int jpush_ic_richpush_actionbar_divider = 2130837700;
    public static final int jpush_richpush_btn_selector = 2130837701;
    public static final int jpush_richpush_progressbar = 2130837702;
}
