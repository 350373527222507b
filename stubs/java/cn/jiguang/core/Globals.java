// Stand-in for JCore's Globals (cn.jiguang.core): the application context.
package cn.jiguang.core;

import android.content.Context;

public class Globals {
    public static Context appContext;
}
