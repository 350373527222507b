// Stand-in for the Agora RTC SDK's RtcEngine: engines in this process meet in named channels through one static registry and report join, leave and first frames; renderers are plain SurfaceViews.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> channels = new HashMap<String, List<RtcEngine>>();
    private static int lastUid = 1000000;

    private final IRtcEngineEventHandler handler;
    private boolean video;
    private String channel;
    private int uid;
    private long joinTime;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        video = true;
        return 0;
    }

    /**
     * This is ignored here, as are the channel profile, role, canvas, stream type and preview
     * calls below, which all return 0; the real SDK applies each one and draws video into the
     * given views.
     */
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        synchronized (channels) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : ++lastUid;
            joinTime = SystemClock.elapsedRealtime();
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) {
                members = new ArrayList<RtcEngine>();
                channels.put(channelName, members);
            }
            final int myUid = uid;
            post(handler, h -> h.onJoinChannelSuccess(channelName, myUid, 0));
            for (RtcEngine other : members) {
                other.meet(this);
                meet(other);
            }
            members.add(this);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (channels) {
            if (channel == null) {
                post(handler, h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
                return 0;
            }
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                channels.remove(channel);
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
            final int myUid = uid;
            for (RtcEngine other : members) {
                post(other.handler, h -> h.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
            }
            post(handler, h -> h.onLeaveChannel(stats));
            channel = null;
            return 0;
        }
    }

    private void meet(RtcEngine peer) {
        final int peerUid = peer.uid;
        if (peer.video) {
            // This reports a fixed 640 by 360 size, whereas the real SDK gives the decoded
            // stream's actual size.
            post(handler, h -> h.onFirstRemoteVideoDecoded(peerUid, 640, 360, 0));
        }
    }

    interface Event {
        void on(IRtcEngineEventHandler h);
    }

    private static void post(final IRtcEngineEventHandler handler, final Event event) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> event.on(handler));
        }
    }
}
