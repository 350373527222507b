/*
 * Engine video profile ids in rising resolution from 120p to 720p, so a higher index picks a
 * larger picture.
 */
package com.tellarex.laimianmian.openlive.model;

import io.agora.rtc.Constants;

public class ProfileConstants {
    public static final int[] VIDEO_PROFILES = {Constants.VIDEO_PROFILE_120P, Constants.VIDEO_PROFILE_180P,
            Constants.VIDEO_PROFILE_240P, Constants.VIDEO_PROFILE_360P, Constants.VIDEO_PROFILE_480P,
            Constants.VIDEO_PROFILE_720P};
}
