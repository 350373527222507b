package com.tellarex.push;

/**
 * Integer layout ids for the JPush popup and web-view layouts.
 */
public final class R$layout {
    public static final int jpush_popwin_layout = 2130968673;
    public static final int jpush_webview_layout = 2130968674;
}
