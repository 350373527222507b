/*
 * Runs the live interview call screen in both the calling and the called role against a second
 * signalling client that plays the other side. Each test seeds an interview with status "20" in
 * the backend store and signs a peer in through Screens.recordingClient, which logs every callback
 * it receives into peerCalls. It then puts the tested user online as boss or seeker and opens
 * LiveRoomVideoActivity with the call extras. Progress is checked by polling the interview's
 * status string in the store, the peer's recorded callbacks, toasts and the activity's views.
 * leaveEverything leaves the channels and logs out both clients after every test.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.VideoFinishActivity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomVideoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback names recorded by the peer client in arrival order. Tests search them by prefix,
     * and sometimes also for the interview id.
     */
    private final List<String> peerCalls = new ArrayList<>();
    private AgoraAPIOnlySignal peer;
    /**
     * Only the first test creates this second media engine, which joins as the peer. Teardown
     * makes it leave.
     */
    private RtcEngine peerEngine;
    /**
     * Kept so that teardown can make the activity's worker leave its media channel.
     */
    private ActivityController<LiveRoomVideoActivity> controller;

    @Before
    public void freshSignalling() throws Exception {
        // Registers the bundled ring sound with the shadow media player as 3000 ms long with no
        // preparation delay, so the ring player can be prepared and played under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.getAssets().openFd("video_music/videoCall.wav")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Screens.resetSignalling();
    }

    @After
    public void leaveEverything() {
        if (controller != null) {
            controller.get().worker().leaveChannel("");
        }
        if (peerEngine != null) {
            peerEngine.leaveChannel();
        }
        if (peer != null) {
            peer.logout();
        }
        // The app's own signalling client is logged out too, if one is there.
        if (SignalManager.getSignal(app, "") != null) {
            SignalManager.getSignal(app, "").logout();
        }
        // A single waitFor pass lets the leave and logout callbacks run before the next test
        // starts.
        Screens.waitFor(() -> true);
    }

    @Test
    public void bossInvitesThePeerWhoAcceptsAndSeesTheRemoteVideo() {
        String interviewId = interview("ch-a");
        int peerAccount = signInAsPeer("13800000002");
        Screens.onlineAs(app, "13800000001", 2);
        // C_Role 1 opens the calling side. The boss invites the peer whose account is passed as
        // uSERnAme.
        LiveRoomVideoActivity room = open(1, "ch-a", String.valueOf(peerAccount), interviewId);

        // The invite reaching the peer must carry the interview id, and placing the call must move
        // the stored status from "20" to "30".
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onInviteReceived") && c.contains(interviewId)) && "30".equals(status(interviewId)));
        assertEquals("正在等待对方接受...", text(room, R.id.call_caller_status));
        assertEquals(View.VISIBLE, room.findViewById(R.id.call_video_layout).getVisibility());

        // The peer accepts the invite, naming the boss's own signalling account from AppPrefs as
        // the inviter.
        peer.channelInviteAccept("ch-a", AppPrefs.getAgoraAccount(app), 0);
        // Status "31" and a first entry in remoteViews show that the call has been accepted and a
        // video cell drawn.
        Screens.waitFor(() -> "31".equals(status(interviewId)) && !room.remoteViews.isEmpty());
        assertEquals(View.VISIBLE, room.findViewById(R.id.call_video_content).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.call_info_layout).getVisibility());

        // A real second engine joins ch-a with the peer's account as its uid, so the room must add
        // a view keyed by that uid.
        peerEngine = RtcEngine.create(app, "", new IRtcEngineEventHandler() {
        });
        peerEngine.enableVideo();
        peerEngine.joinChannel("", "ch-a", "", peerAccount);
        Screens.waitFor(() -> room.remoteViews.containsKey(peerAccount));
    }

    @Test
    public void seekerAcceptsTheCallAndSeesHerselfInHerOwnCell() {
        String interviewId = interview("ch-b");
        int peerAccount = signInAsPeer("13800000003");
        Screens.onlineAs(app, "13800000004", 1);
        AppPrefs.setUserName(app, "李雷");
        // C_Role 2 opens the called side. The "name" extra, 王总, appears in the calling text.
        LiveRoomVideoActivity room = open(2, "ch-b", String.valueOf(peerAccount), interviewId);
        assertEquals("王总正在呼叫您...", text(room, R.id.call_caller_status));
        assertEquals(View.VISIBLE, room.findViewById(R.id.call_inviation_layout).getVisibility());

        // Clicking the invitation layout accepts the call. The peer must then get an accepted
        // callback, and the status must turn to "31".
        room.findViewById(R.id.call_inviation_layout).performClick();
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onInviteAcceptedByPeer")) && "31".equals(status(interviewId)));
        assertEquals(View.VISIBLE, room.findViewById(R.id.call_video_content).getVisibility());
        Screens.waitFor(() -> AppUnderTest.backend.store.find("channelJoins", "interviewId", interviewId) != null);
        // The channel join stored for this interview must carry role "1", the role the seeker
        // signed in with.
        assertEquals("1", AppUnderTest.backend.store.find("channelJoins", "interviewId", interviewId).get("role").getAsString());
        int own = Integer.valueOf(AppPrefs.getAgoraAccount(app));
        // The room's config must take the signed-in user's signalling account as its media uid.
        Screens.waitFor(() -> room.config().uid == own);
        // The own cell is drawn a second after the room info answer.
        Screens.waitFor(() -> {
            // Each poll moves the main looper clock on by 100 ms so that the delayed draw can
            // fire.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return room.remoteViews.containsKey(own);
        });
        // The own cell is the first video item, named from AppPrefs.setUserName.
        assertEquals(own, room.videoContainer.getVideoItem(0).uid);
        assertEquals("李雷", room.videoContainer.getVideoItem(0).name);
    }

    @Test
    public void bossLeavingReportsTheEndAndOpensTheFinishScreen() {
        String interviewId = interview("ch-c");
        int peerAccount = signInAsPeer("13800000005");
        Screens.onlineAs(app, "13800000006", 2);
        LiveRoomVideoActivity room = open(1, "ch-c", String.valueOf(peerAccount), interviewId);
        Screens.waitFor(() -> "30".equals(status(interviewId)));

        // Clicking the root layout opens the leave popup. In that popup, btn_cancel is the button
        // that leaves.
        room.findViewById(R.id.root_video_layout).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        // Leaving must report status "32" and finish the screen.
        Screens.waitFor(() -> "32".equals(status(interviewId)) && room.isFinishing());
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(VideoFinishActivity.class.getName(), next.getComponent().getClassName());
        // The finish screen gets the same interview id.
        assertEquals(interviewId, next.getStringExtra("interviewId"));
    }

    @Test
    public void theTalkTimeRunningOutEndsTheCallAndReportsItsLength() {
        // Shortens the talk time in the backend's room info answer to 2 seconds.
        AppUnderTest.backend.data.getAsJsonObject("liveRoom").addProperty("talkSeconds", 2);
        LiveRoomVideoActivity room = acceptedCall("ch-t", "13800000017", "13800000018");
        // Advancing the main looper clock by 3 seconds runs past the 2 second limit.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Screens.waitFor(() -> "32".equals(status(room.interviewId)) && room.isFinishing());
        assertEquals("时间已到", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(VideoFinishActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default when the extra is missing, so the check proves a length was reported.
        assertTrue(next.getIntExtra("totalDuration", -1) >= 0);
    }

    @Test
    public void leavingACallReportsItsLength() throws Exception {
        LiveRoomVideoActivity room = acceptedCall("ch-l", "13800000021", "13800000022");
        // Five seconds of main looper clock pass while the call is running.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        room.onBackPressed();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_cancel).performClick();
        // An answer already under way reaches the main thread ahead of the leave's broadcast.
        Screens.awaitCalls();
        Screens.waitFor(room::isFinishing);
        // The reported length follows the main looper clock advanced above, so it comes out as
        // exactly 5 seconds.
        assertEquals(5, shadowOf(room).getNextStartedActivity().getIntExtra("totalDuration", -1));
    }

    @Test
    public void aFailedRoomInfoRequestClosesTheCallWithAToast() {
        // Without liveRoom in the backend data, the room info request fails once the peer accepts.
        AppUnderTest.backend.data.remove("liveRoom");
        String interviewId = interview("ch-r");
        int peerAccount = signInAsPeer("13800000023");
        Screens.onlineAs(app, "13800000024", 2);
        LiveRoomVideoActivity room = open(1, "ch-r", String.valueOf(peerAccount), interviewId);
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onInviteReceived")));
        peer.channelInviteAccept("ch-r", AppPrefs.getAgoraAccount(app), 0);
        Screens.waitFor(room::isFinishing);
        assertEquals("网络请求失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedEndReportKeepsTheScreenOpen() {
        int peerAccount = signInAsPeer("13800000007");
        Screens.onlineAs(app, "13800000008", 2);
        // Interview id "9999" is never seeded, so the end report is refused.
        LiveRoomVideoActivity room = open(1, "ch-d", String.valueOf(peerAccount), "9999");
        room.onBackPressed();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_cancel).performClick();
        // The test watches for a full second of wall time, so a late finish would still be caught.
        long end = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(room.isFinishing());
    }

    @Test
    public void theCalleeRefusesAndTheCallerIsToldAndCloses() {
        int peerAccount = signInAsPeer("13800000009");
        Screens.onlineAs(app, "13800000010", 1);
        // No interview is seeded, and the interview id is empty.
        LiveRoomVideoActivity room = open(2, "ch-e", String.valueOf(peerAccount), "");
        // call_waiting_layout refuses the incoming call. The screen finishes at once, and the
        // refusal must still reach the peer.
        room.findViewById(R.id.call_waiting_layout).performClick();
        assertTrue(room.isFinishing());
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onInviteRefusedByPeer")));
    }

    @Test
    public void theCallerCancellingClosesTheIncomingCallScreen() {
        int peerAccount = signInAsPeer("13800000019");
        Screens.onlineAs(app, "13800000020", 1);
        LiveRoomVideoActivity room = open(2, "ch-i", String.valueOf(peerAccount), "");
        // The caller, played by the peer, ends its invite. The callee screen must close with the
        // 对方已结束 toast.
        peer.channelInviteEnd("ch-i", AppPrefs.getAgoraAccount(app), 0);
        Screens.waitFor(room::isFinishing);
        assertEquals("对方已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePeerRefusingClosesTheCallerScreenWithAToast() {
        int peerAccount = signInAsPeer("13800000011");
        Screens.onlineAs(app, "13800000012", 2);
        LiveRoomVideoActivity room = open(1, "ch-f", String.valueOf(peerAccount), "");
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onInviteReceived")));
        // The peer refuses the invite. The caller screen must close with the 对方已拒绝 toast.
        peer.channelInviteRefuse("ch-f", AppPrefs.getAgoraAccount(app), 0, "");
        Screens.waitFor(room::isFinishing);
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBusyPeerShowsTheBusyTextAndCancelLeavesTheChannel() {
        int peerAccount = signInAsPeer("13800000013");
        Screens.onlineAs(app, "13800000014", 2);
        LiveRoomVideoActivity room = open(1, "ch-g", String.valueOf(peerAccount), "");
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onInviteReceived")));
        // A direct message with refuseState "1" marks the callee as busy. The caller stays open
        // and shows the busy text.
        peer.messageInstantSend(AppPrefs.getAgoraAccount(app), 0, "{\"refuseState\":\"1\"}", "");
        Screens.waitFor(() -> "对方忙线中，请稍后重试...".equals(text(room, R.id.call_caller_status)));
        // The peer joins the signalling channel so that it sees the caller leave.
        peer.channelJoin("ch-g");
        room.findViewById(R.id.call_video_layout).performClick();
        assertTrue(room.isFinishing());
        // Cancelling must leave the channel, which the peer sees as a user leaving. It must not
        // send an invite end.
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onChannelUserLeaved")));
        assertFalse(peerCalls.stream().anyMatch(c -> c.startsWith("onInviteEndByPeer")));
    }

    @Test
    public void theIncomingCallRingsFromTheBundledRingtone() throws Exception {
        int peerAccount = signInAsPeer("13800000015");
        Screens.onlineAs(app, "13800000016", 1);
        LiveRoomVideoActivity room = open(2, "ch-h", String.valueOf(peerAccount), "");
        // Playing works only because the ring sound was registered with the shadow media player
        // before the test.
        assertTrue(room.ringPlayer.isPlaying());
        assertTrue(room.ringPlayer.isLooping());
    }

    /**
     * The extra keys are the activity's own spellings and are used exactly as they stand.
     */
    private LiveRoomVideoActivity open(int role, String channel, String peerAccount, String interviewId) {
        Intent intent = new Intent(app, LiveRoomVideoActivity.class);
        intent.putExtra("ecHANEL", channel);
        intent.putExtra("uSERnAme", peerAccount);
        intent.putExtra("name", "王总");
        intent.putExtra("header", "");
        intent.putExtra("interview_id", interviewId);
        intent.putExtra("C_Role", role);
        controller = Robolectric.buildActivity(LiveRoomVideoActivity.class, intent).setup();
        // The test waits until channelName is set, so the activity has read its extras before
        // tests use it.
        Screens.waitFor(() -> controller.get().channelName != null);
        return controller.get();
    }

    /** A boss's call on that channel that the peer has accepted, the boss in the media channel. */
    private LiveRoomVideoActivity acceptedCall(String channel, String peerMobile, String bossMobile) {
        String interviewId = interview(channel);
        int peerAccount = signInAsPeer(peerMobile);
        Screens.onlineAs(app, bossMobile, 2);
        LiveRoomVideoActivity room = open(1, channel, String.valueOf(peerAccount), interviewId);
        Screens.waitFor(() -> peerCalls.stream().anyMatch(c -> c.startsWith("onInviteReceived")));
        peer.channelInviteAccept(channel, AppPrefs.getAgoraAccount(app), 0);
        // Status "31" plus a first remote view marks the call as accepted and the boss as joined.
        Screens.waitFor(() -> "31".equals(status(interviewId)) && !room.remoteViews.isEmpty());
        return room;
    }

    private String interview(String channel) {
        JsonObject interview = new JsonObject();
        // nextId gives each seeded interview its own id, so tests never share a record.
        interview.addProperty("id", String.valueOf(AppUnderTest.backend.store.nextId()));
        interview.addProperty("channelName", channel);
        // Every interview starts at status "20", the value later transitions are compared against.
        interview.addProperty("status", "20");
        AppUnderTest.backend.store.table("interviews").add(interview);
        return interview.get("id").getAsString();
    }

    private String status(String interviewId) {
        // The status is read as a string. An id missing from the store makes find return nothing
        // to read.
        return AppUnderTest.backend.store.find("interviews", "id", interviewId).get("status").getAsString();
    }

    /** The other side: a second signalling client under the peer user's id, recording its callbacks. */
    private int signInAsPeer(String mobile) {
        // The userId from the store's login doubles as the peer's signalling account, and the room
        // receives it as uSERnAme.
        int account = AppUnderTest.backend.store.login(mobile).get("userId").getAsInt();
        // The recording client appends every callback name it receives to peerCalls.
        peer = Screens.recordingClient(app, account, peerCalls);
        return account;
    }

    private static String text(LiveRoomVideoActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }
}
