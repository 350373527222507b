/*
 * Call order: start() the thread, then waitForReady(), and only then the engine methods, since
 * rtcEngine is null until run() creates it. run() prepares a Looper, creates the engine with the
 * app id and the shared dispatcher, selects live broadcasting with video, sets the volatile ready
 * flag and loops. The other methods call rtcEngine directly on the caller's thread rather than
 * posting to that Looper.
 */
package com.tellarex.laimianmian.openlive.model;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import com.tellarex.laimianmian.signal.AppPrefs;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * Looper thread that owns the process's RtcEngine. Joins use the channel key stored by
 * ChannelKeyCallback.
 */
public class WorkerThread extends Thread {
    private static final String TAG = "WorkerThread";
    private final Context context;
    private final EngineConfig engineConfig = new EngineConfig();
    private final EngineEventDispatcher eventDispatcher;
    private RtcEngine rtcEngine;
    private volatile boolean ready;

    public WorkerThread(Context context) {
        this.context = context;
        this.eventDispatcher = new EngineEventDispatcher(context);
    }

    @Override
    public void run() {
        Looper.prepare();
        rtcEngine = RtcEngine.create(context, AppPrefs.getAgoraAppId(context), eventDispatcher);
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.enableVideo();
        ready = true;
        Looper.loop();
    }

    /**
     * Polls every 20 ms and keeps polling after an interrupt, which is only logged, so it returns
     * only once run() has set ready.
     */
    public void waitForReady() {
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Log.e(TAG, "waitForReady interrupted", e);
            }
        }
    }

    /**
     * Only the role is recorded in engineConfig; the profile, such as one of
     * ProfileConstants.VIDEO_PROFILES, goes straight to the engine.
     */
    public void configEngine(int clientRole, int videoProfile) {
        engineConfig.role = clientRole;
        rtcEngine.setVideoProfile(videoProfile, false);
        rtcEngine.setClientRole(clientRole);
    }

    /**
     * The channel key is read from AppPrefs at every join, not once at startup.
     */
    public void joinChannel(String channel, int uid) {
        engineConfig.channel = channel;
        rtcEngine.joinChannel(AppPrefs.getChannelKey(context), channel, "", uid);
    }

    public void leaveChannel(String channel) {
        rtcEngine.leaveChannel();
    }

    public void preview(boolean start, SurfaceView view, int uid) {
        if (start) {
            rtcEngine.startPreview();
        } else {
            rtcEngine.stopPreview();
        }
    }

    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public EngineEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }
}
