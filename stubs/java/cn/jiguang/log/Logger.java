// Stand-in for JCore's Logger (cn.jiguang.log) over android.util.Log.
package cn.jiguang.log;

import android.util.Log;

public class Logger {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
