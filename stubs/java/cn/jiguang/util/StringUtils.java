// Stand-in for JCore's StringUtils (cn.jiguang.util).
package cn.jiguang.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
