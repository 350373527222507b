package com.tellarex.push;

/**
 * Integer view ids for the JPush rich-push screens, covering the popup, title bar, back button,
 * image, title, progress bar and web views.
 */
public final class R$id {
    public static final int actionbarLayoutId = 2131689880;
    public static final int fullWebView = 2131689886;
    public static final int imgRichpushBtnBack = 2131689882;
    public static final int imgView = 2131689883;
    public static final int popLayoutId = 2131689878;
    public static final int pushPrograssBar = 2131689885;
    public static final int rlRichpushTitleBar = 2131689881;
    public static final int tvRichpushTitle = 2131689884;
    public static final int wvPopwin = 2131689879;
}
