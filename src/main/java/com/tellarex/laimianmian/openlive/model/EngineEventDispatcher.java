/*
 * Engine callback object given to RtcEngine.create by WorkerThread: join, first remote frame and
 * user offline events fan out to every registered EngineEventHandler, while leaving the channel
 * reaches listeners only as a local broadcast.
 */
package com.tellarex.laimianmian.openlive.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands the engine's events to the registered handlers; leaving the channel is broadcast as
 * status_leave_video_channel with the call's totalDuration in seconds.
 */
public class EngineEventDispatcher extends IRtcEngineEventHandler {
    private final Context context;
    /**
     * Each loop iterates a copy-on-write snapshot, so handlers added or removed during a callback
     * cause no ConcurrentModificationException, and adding one handler twice keeps one entry.
     */
    private final Set<EngineEventHandler> handlers = new CopyOnWriteArraySet<>();

    public EngineEventDispatcher(Context context) {
        this.context = context;
    }

    public void addHandler(EngineEventHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(EngineEventHandler handler) {
        handlers.remove(handler);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (EngineEventHandler handler : handlers) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    /**
     * A remote user is reported as joined only once its first video frame is decoded, with that
     * frame's width and height.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (EngineEventHandler handler : handlers) {
            handler.onUserJoined(uid, width, height, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EngineEventHandler handler : handlers) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        // Handlers are not told; LocalBroadcastManager delivers this intent only inside this
        // process.
        Intent intent = new Intent("status_leave_video_channel");
        intent.putExtra("totalDuration", stats.totalDuration);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
