/*
 * Holds app-wide settings fixed once at class load: the video SDK version string, which stays
 * "undefined" when the SDK call throws anything, plus a flag and two scale factors.
 */
package com.tellarex.laimianmian.config;

import io.agora.rtc.RtcEngine;

/**
 * Application配置文件
 */
public class AppConfig {
    // 视频SDK版本号
    public static final String sdkVersion;

    public static boolean enabled;

    public static float scaleSmall;

    public static float scaleNormal;

    static {
        String version = "undefined";
        try {
            version = RtcEngine.getSdkVersion();
        } catch (Throwable e) {
            // ignore
        }
        sdkVersion = version;

        enabled = true;
        scaleSmall = 0.65f;
        scaleNormal = 1;
    }
}
