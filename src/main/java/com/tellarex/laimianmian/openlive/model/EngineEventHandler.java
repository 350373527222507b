/*
 * Callbacks EngineEventDispatcher forwards; onUserJoined fires at a remote user's first decoded
 * video frame.
 */
package com.tellarex.laimianmian.openlive.model;

public interface EngineEventHandler {
    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int width, int height, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);
}
