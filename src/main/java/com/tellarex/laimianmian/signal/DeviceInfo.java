/*
 * Returns the device model name reported by the Android build.
 */
package com.tellarex.laimianmian.signal;

/**
 * 设备信息
 */
public class DeviceInfo {

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }
}
