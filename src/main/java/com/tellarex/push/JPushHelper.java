/*
 * Sets JPush debug logging from isDebug, then initialises the SDK with the given context.
 */
package com.tellarex.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushHelper {
    public static void initJPush(Context context, boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
    }
}
