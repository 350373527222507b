package com.tellarex.push;

/**
 * Holds the integer resource id of the MyDialogStyle style.
 */
public final class R$style {
    public static final int MyDialogStyle = 2131362010;
}
