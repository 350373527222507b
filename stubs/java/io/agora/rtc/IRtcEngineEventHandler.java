// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler: the engine events a worker overrides.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * The real class holds many more fields than this.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }
}
