// Stand-in for JCore's SessionCache (cn.jiguang.cache): the app key of the current session.
package cn.jiguang.cache;

public class SessionCache {
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }
}
