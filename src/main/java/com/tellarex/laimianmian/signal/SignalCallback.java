/*
 * Implements the Agora signalling callback interface. Most events are only printed when
 * SignalManager.debug is set, while call-related ones become LocalBroadcastManager broadcasts
 * whose action names the event and whose "msg" extra carries UI text. The joined flag decides how
 * an incoming invitation is answered: a user already in a channel replies with the instant message
 * {"refuseState":"1"}, which the other side's onMessageInstantReceive turns into a
 * "status_user_on_video" broadcast. Otherwise LiveRoomVideoActivity is started directly. All
 * broadcasts and launches use SignalManager.context, so it must be set before events arrive.
 */
package com.tellarex.laimianmian.signal;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.openlive.ui.LiveRoomVideoActivity;

import io.agora.IAgoraAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录、退出登录、发送信息的回调
 */
class SignalCallback implements IAgoraAPI.ICallBack {
    /**
     * True from onChannelJoined until the next join failure, channel leave or invitation end by
     * either side, and it is the only busy test in onInviteReceived. It starts false, so a new
     * instance treats the user as free.
     */
    boolean joined = false;

    @Override
    public void onChannelAttrUpdated(String channelName, String name, String value, String type) {
        if (SignalManager.debug) System.out.println("信令回调：onChannelAttrUpdated");
    }

    @Override
    public void onChannelJoinFailed(String channelName, int ecode) {
        joined = false;
        if (SignalManager.debug)
            System.out.println("信令回调：onChannelJoinFailed " + channelName);
    }

    @Override
    public void onChannelJoined(String channelName) {
        joined = true;
        if (SignalManager.debug) System.out.println("信令回调：onChannelJoined " + channelName);
    }

    @Override
    public void onChannelLeaved(String channelName, int ecode) {
        joined = false;
        if (SignalManager.debug)
            System.out.println("信令回调：onChannelLeaved " + channelName + "cod " + ecode);
    }

    @Override
    public void onChannelQueryUserNumResult(String channelName, int num, int ecode) {
        if (SignalManager.debug) System.out.println("信令回调：onChannelQueryUserNumResult");
    }

    @Override
    public void onChannelUserJoined(String account, int uid) {
        if (SignalManager.debug) System.out.println("信令回调：onChannelUserJoined " + account);
    }

    @Override
    public void onChannelUserLeaved(String account, int uid) {
        if (SignalManager.debug) System.out.println("信令回调：onChannelUserLeaved");
        // Any account leaving the channel is reported as the peer hanging up; the account and uid
        // are not passed on.
        sendLocalBroadcast("status_user_close", "对方已退出");
    }

    @Override
    public void onChannelUserList(String[] accounts, int[] uids) {
        if (SignalManager.debug) System.out.println("信令回调：onChannelUserList");
    }

    @Override
    public void onDbg(String tag, String msg) {
        if (SignalManager.debug) System.out.println("信令回调：onDbg");
    }

    @Override
    public void onError(String name, int ecode, String desc) {
        // SDK errors go out on the generic "msg" action, the same one onLoginSuccess uses, as
        // name, code and description joined by spaces in one string.
        Intent intent = new Intent();
        intent.setAction("msg");
        intent.putExtra("msg", "onError " + name + " " + ecode + " " + desc);
        LocalBroadcastManager.getInstance(SignalManager.context).sendBroadcast(intent);
        if (SignalManager.debug)
            System.out.println("信令回调：onError " + name + " " + ecode + " " + desc);
    }

    @Override
    public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
        if (SignalManager.debug) System.out.println("信令回调：onInviteAcceptedByPeer");
        // The receiver acts on the "status_video" action alone; the message is empty.
        sendLocalBroadcast("status_video", "");
    }

    @Override
    public void onInviteEndByMyself(String channelID, String account, int uid) {
        joined = false;
        if (SignalManager.debug) System.out.println("信令回调：onInviteEndByMyself");
    }

    @Override
    public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        // Both end callbacks clear joined so a later invitation is not answered as busy; only the
        // peer's ending is broadcast.
        joined = false;
        if (SignalManager.debug) System.out.println("信令回调：onInviteEndByPeer");
        sendLocalBroadcast("status_user_cancel_call", "对方已结束");
    }

    @Override
    public void onInviteFailed(String channelID, String account, int uid, int ecode, String extra) {
        if (SignalManager.debug) System.out.println("信令回调：onInviteFailed" + ecode);
        sendLocalBroadcast("status_call_fail", "呼叫失败");
    }

    @Override
    public void onInviteMsg(String channelID, String account, int uid, String msgType, String msgData, String extra) {
        if (SignalManager.debug) System.out.println("信令回调：onInviteMsg");
    }

    @Override
    public void onInviteReceived(String channelID, String account, int uid, String extra) {
        // While in a channel, the invitation gets no accept or refuse call here; an instant
        // message goes back to the inviter's account and uid instead.
        if (joined) {
            // 正在通话中，回复占线状态 refuseState 1
            Map<String, Object> mapBody = new HashMap<String, Object>();
            mapBody.put("refuseState", "1");
            // Gson serialises the map to {"refuseState":"1"}. handleRefuseState on the receiving
            // side matches this key and value, so both sides must change together.
            SignalManager.signal.messageInstantSend(account, uid, new Gson().toJson(mapBody), "");
        } else {
            // Not in a channel, so the call screen opens at once, with details taken from the
            // inviter's extra JSON.
            launchLiveRoom(channelID, account, uid, extra);
        }
        if (SignalManager.debug)
            System.out.println("信令回调：onInviteReceived channelID:" + channelID + " account:" + account + " extra:" + extra);
    }

    @Override
    public void onInviteReceivedByPeer(String channelID, String account, int uid) {
        if (SignalManager.debug) System.out.println("信令回调：onInviteReceivedByPeer");
    }

    @Override
    public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
        if (SignalManager.debug) System.out.println("信令回调：onInviteRefusedByPeer");
        sendLocalBroadcast("status_refuse", "对方已拒绝");
    }

    @Override
    public void onInvokeRet(String name1, int ecode, String name2, String content) {
        if (SignalManager.debug) System.out.println("信令回调：onInvokeRet");
    }

    @Override
    public void onLog(String txt) {
        if (SignalManager.debug)
            System.out.println("信令回调：isLogin:" + SignalManager.signal.isOnline() + " onLog " + txt);
    }

    @Override
    public void onLoginFailed(int ecode) {
        if (SignalManager.debug) System.out.println("信令回调：onLoginFailed " + ecode);
    }

    @Override
    public void onLoginSuccess(int uid, int fd) {
        // Kept in the public static SignalManager.uid; nothing in this class reads it back.
        SignalManager.uid = uid;
        Intent intent = new Intent();
        intent.setAction("msg");
        intent.putExtra("msg", "登录成功");
        LocalBroadcastManager.getInstance(SignalManager.context).sendBroadcast(intent);
        if (SignalManager.debug) System.out.println("信令回调：onLoginSuccess UID:" + uid);
    }

    @Override
    public void onLogout(int ecode) {
        // Only logout code 103 reopens MainActivity, with extras toMine=yes and msg=logout; every
        // other code is only logged.
        if (ecode == 103) {
            Intent intent = new Intent(SignalManager.context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because SignalManager.context need not be an
            // Activity, and startActivity from a non-Activity context throws without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("toMine", "yes");
            intent.putExtra("msg", "logout");
            SignalManager.context.startActivity(intent);
        }
        if (SignalManager.debug) System.out.println("信令回调：onLogout");
    }

    @Override
    public void onMessageAppReceived(String msgID) {
        if (SignalManager.debug) System.out.println("信令回调：onMessageAppReceived");
    }

    @Override
    public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
        if (SignalManager.debug) System.out.println("信令回调：onMessageChannelReceive");
    }

    @Override
    public void onMessageInstantReceive(String account, int uid, String msg) {
        // Every instant message is checked for the busy reply; any other content is ignored apart
        // from the debug log.
        handleRefuseState(msg);
        if (SignalManager.debug) System.out.println("信令回调：onMessageInstantReceive");
    }

    @Override
    public void onMessageSendError(String messageID, int ecode) {
        if (SignalManager.debug) System.out.println("信令回调：onMessageSendError");
    }

    @Override
    public void onMessageSendSuccess(String messageID) {
        if (SignalManager.debug) System.out.println("信令回调：onMessageSendSuccess");
    }

    @Override
    public void onMsg(String from, String type, String msg) {
        if (SignalManager.debug) System.out.println("信令回调：onMsg");
    }

    @Override
    public void onReconnected(int fd) {
        if (SignalManager.debug) System.out.println("信令回调：onReconnected");
    }

    @Override
    public void onReconnecting(int nretry) {
        if (SignalManager.debug) System.out.println("信令回调：onReconnecting");
    }

    @Override
    public void onUserAttrAllResult(String account, String value) {
        if (SignalManager.debug)
            System.out.println("信令回调：onUserAttrAllResult account " + account + " value:" + value);
    }

    @Override
    public void onUserAttrResult(String account, String name, String value) {
        if (SignalManager.debug) System.out.println("信令回调：onUserAttrResult");
    }

    @Override
    public void onQueryUserStatusResult(String name, String status) {
        // The SDK's status string is passed unchanged as the "msg" extra of an "is_online"
        // broadcast; the queried account name is not included.
        sendLocalBroadcast("is_online", status);
        if (SignalManager.debug)
            System.out.println("信令回调：onQueryUserStatusResult value" + status + " account " + name);
    }

    /**
     * 处理对方正忙
     */
    private void handleRefuseState(String msg) {
        // Broadcasts "status_user_on_video" only when refuseState equals "1". Text that is not
        // JSON throws and is swallowed, and a missing key gives an empty string, so neither case
        // sends anything.
        try {
            JSONObject object = new JSONObject(msg);
            String refuseState = object.optString("refuseState");
            if (TextUtils.equals("1", refuseState)) {
                sendLocalBroadcast("status_user_on_video", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every broadcast built here carries one "msg" string extra, empty where the action alone says
     * enough.
     */
    private void sendLocalBroadcast(String action, String msg) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("msg", msg);
        LocalBroadcastManager.getInstance(SignalManager.context).sendBroadcast(intent);
    }

    /**
     * 启动连线界面
     */
    private void launchLiveRoom(String channelID, String account, int uid, String extra) {
        // Empty defaults are kept when extra is empty or not JSON, so the activity still starts
        // without a name, avatar URL or interview id.
        String name = "", headUrl = "", interviewId = "";
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject object = new JSONObject(extra);
                name = object.optString("name");
                headUrl = object.optString("headUrl");
                interviewId = object.optString("interviewId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(SignalManager.context, LiveRoomVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ecHANEL", channelID);
        intent.putExtra("uSERnAme", account);
        intent.putExtra("name", name);
        intent.putExtra("header", headUrl);
        intent.putExtra("interview_id", interviewId);
        // C_Role is the fixed value 2 for each call opened from an incoming invitation; the
        // channel and inviter account go under the keys ecHANEL and uSERnAme.
        intent.putExtra("C_Role", 2);
        SignalManager.context.startActivity(intent);
    }
}
