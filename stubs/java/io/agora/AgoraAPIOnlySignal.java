// Stand-in for the Agora Signaling SDK's AgoraAPIOnlySignal: clients in this process log in, join channels, invite and message each other through one static registry.
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgoraAPIOnlySignal {
    private static final Map<String, AgoraAPIOnlySignal> online = new HashMap<String, AgoraAPIOnlySignal>();
    private static final Map<String, List<AgoraAPIOnlySignal>> channels = new HashMap<String, List<AgoraAPIOnlySignal>>();
    private static int lastUid = 1000000;

    private IAgoraAPI.ICallBack callback;
    private String account;
    private int uid;

    interface Call {
        void on(IAgoraAPI.ICallBack cb);
    }

    /**
     * The context and app ID are ignored here, and every call builds a new object, whereas the
     * real SDK uses the app ID to reach that project's signaling service.
     */
    public static AgoraAPIOnlySignal getInstance(Context context, String appId) {
        return new AgoraAPIOnlySignal();
    }

    public void callbackSet(IAgoraAPI.ICallBack callback) {
        this.callback = callback;
    }

    /**
     * The token, device ID and both retry arguments are ignored here, whereas the real SDK checks
     * the token and uses the retry values when it reconnects.
     */
    public void login2(String appId, String account, String token, int uid, String deviceId, int retrySec, int retryCount) {
        synchronized (online) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(account)) {
                post(this, cb -> cb.onLoginFailed(1));
                return;
            }
            if (this.account != null) {
                drop(101);
            }
            AgoraAPIOnlySignal old = online.get(account);
            if (old != null) {
                old.drop(103);
            }
            this.account = account;
            this.uid = uid != 0 ? uid : ++lastUid;
            online.put(account, this);
            final int myUid = this.uid;
            post(this, cb -> cb.onLoginSuccess(myUid, 1));
        }
    }

    public void logout() {
        synchronized (online) {
            if (account != null) {
                drop(101);
            }
        }
    }

    public int isOnline() {
        synchronized (online) {
            return account != null ? 1 : 0;
        }
    }

    public void channelJoin(final String channel) {
        synchronized (online) {
            if (account == null) {
                post(this, cb -> cb.onChannelJoinFailed(channel, 1));
                return;
            }
            List<AgoraAPIOnlySignal> members = channels.get(channel);
            if (members == null) {
                members = new ArrayList<AgoraAPIOnlySignal>();
                channels.put(channel, members);
            }
            final String me = account;
            final int myUid = uid;
            for (AgoraAPIOnlySignal other : members) {
                if (other != this) {
                    post(other, cb -> cb.onChannelUserJoined(me, myUid));
                }
            }
            if (!members.contains(this)) {
                members.add(this);
            }
            post(this, cb -> cb.onChannelJoined(channel));
        }
    }

    public void channelLeave(final String channel) {
        synchronized (online) {
            if (leave(channel)) {
                post(this, cb -> cb.onChannelLeaved(channel, 0));
            }
        }
    }

    public void channelInviteUser2(final String channel, final String peer, final String extra) {
        synchronized (online) {
            if (notLoggedIn("channelInviteUser2")) {
                return;
            }
            AgoraAPIOnlySignal to = online.get(peer);
            if (to == null) {
                post(this, cb -> cb.onInviteFailed(channel, peer, 0, 1, extra));
                return;
            }
            final String me = account;
            final int myUid = uid;
            final int peerUid = to.uid;
            post(to, cb -> cb.onInviteReceived(channel, me, myUid, extra));
            post(this, cb -> cb.onInviteReceivedByPeer(channel, peer, peerUid));
        }
    }

    public void channelInviteAccept(final String channel, String peer, int peerUid) {
        synchronized (online) {
            if (notLoggedIn("channelInviteAccept")) {
                return;
            }
            final String me = account;
            final int myUid = uid;
            post(online.get(peer), cb -> cb.onInviteAcceptedByPeer(channel, me, myUid, ""));
        }
    }

    public void channelInviteRefuse(final String channel, String peer, int peerUid, final String extra) {
        synchronized (online) {
            if (notLoggedIn("channelInviteRefuse")) {
                return;
            }
            final String me = account;
            final int myUid = uid;
            post(online.get(peer), cb -> cb.onInviteRefusedByPeer(channel, me, myUid, extra));
        }
    }

    public void channelInviteEnd(final String channel, final String peer, final int peerUid) {
        synchronized (online) {
            if (notLoggedIn("channelInviteEnd")) {
                return;
            }
            final String me = account;
            final int myUid = uid;
            post(online.get(peer), cb -> cb.onInviteEndByPeer(channel, me, myUid, ""));
            post(this, cb -> cb.onInviteEndByMyself(channel, peer, peerUid));
        }
    }

    public void messageInstantSend(String peer, int peerUid, final String msg, final String msgId) {
        synchronized (online) {
            if (notLoggedIn("messageInstantSend")) {
                return;
            }
            AgoraAPIOnlySignal to = online.get(peer);
            if (to == null) {
                post(this, cb -> cb.onMessageSendError(msgId, 1));
                return;
            }
            final String me = account;
            final int myUid = uid;
            post(to, cb -> cb.onMessageInstantReceive(me, myUid, msg));
            post(this, cb -> cb.onMessageSendSuccess(msgId));
        }
    }

    public void queryUserStatus(final String peer) {
        synchronized (online) {
            if (notLoggedIn("queryUserStatus")) {
                return;
            }
            final String status = online.containsKey(peer) ? "1" : "0";
            post(this, cb -> cb.onQueryUserStatusResult(peer, status));
        }
    }

    private boolean notLoggedIn(final String name) {
        if (account != null) {
            return false;
        }
        post(this, cb -> cb.onError(name, 1, "not logged in"));
        return true;
    }

    private boolean leave(String channel) {
        List<AgoraAPIOnlySignal> members = channels.get(channel);
        if (members == null || !members.remove(this)) {
            return false;
        }
        if (members.isEmpty()) {
            channels.remove(channel);
        }
        final String me = account;
        final int myUid = uid;
        for (AgoraAPIOnlySignal other : members) {
            post(other, cb -> cb.onChannelUserLeaved(me, myUid));
        }
        return true;
    }

    private void drop(final int ecode) {
        for (String channel : new ArrayList<String>(channels.keySet())) {
            leave(channel);
        }
        online.remove(account);
        account = null;
        post(this, cb -> cb.onLogout(ecode));
    }

    private static void post(final AgoraAPIOnlySignal to, final Call call) {
        if (to == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (to.callback != null) {
                call.on(to.callback);
            }
        });
    }
}
