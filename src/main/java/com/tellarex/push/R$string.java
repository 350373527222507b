package com.tellarex.push;

/**
 * Holds the integer resource id of the app_name string.
 */
public final class R$string {
    public static final int app_name = 2131230755;
}
