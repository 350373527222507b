/*
 * Robolectric tests drive the app's Agora signalling through SignalManager, with a second client
 * from Screens.recordingClient acting as the other user. Callbacks of that peer land in peerCalls
 * as space-separated strings, and local broadcasts caught by listen land in broadcasts. Each test
 * polls one of these lists with Screens.waitFor until the expected entry appears. Every test
 * starts from Screens.resetSignalling and ends by logging out every client it made, so no login
 * carries over into the next test. client() sets the shared peerId, so it must run before any
 * assertion that reads peerId.
 */
package com.tellarex.laimianmian.signal;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.Activitys.Welcome_Activity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.openlive.ui.LiveRoomVideoActivity;

import io.agora.AgoraAPIOnlySignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignalManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each peer callback is recorded as its name and arguments joined by spaces, for example
     * "onQueryUserStatusResult 42 1". Tests match whole entries with contains, so the expected
     * strings must keep exactly that form.
     */
    private final List<String> peerCalls = new ArrayList<>();
    /**
     * Holds the "msg" extra of each caught broadcast in arrival order;
     * aPeerStatusQueryIsBroadcastAsIsOnline depends on that order.
     */
    private final List<String> broadcasts = new ArrayList<>();
    /**
     * The clients are fields rather than locals so logOutEveryone can still reach them when an
     * assertion fails partway through a test.
     */
    private AgoraAPIOnlySignal peer;
    private AgoraAPIOnlySignal other;

    @Before
    public void freshSignalling() throws Exception {
        Screens.resetSignalling();
    }

    @After
    public void logOutEveryone() {
        // This includes the app's own client as well as the test clients; any of the three may
        // still be null when a test never created it.
        for (AgoraAPIOnlySignal client : new AgoraAPIOnlySignal[]{peer, other, SignalManager.signal}) {
            if (client != null) {
                client.logout();
            }
        }
        // The condition holds at once, so only waitFor's own work runs here, as in the same call
        // after channelJoin below.
        Screens.waitFor(() -> true);
    }

    @Test
    public void theSplashFetchesTheAgoraParamsAndLogsInToSignalling() {
        // signIn returns the backend's user JSON; its userId is what the app is expected to use as
        // its Agora account.
        int userId = Screens.signIn(app, "13800000001", 1).get("userId").getAsInt();
        // setup() takes the splash through create, start and resume, which is where it fetches the
        // Agora parameters.
        Robolectric.buildActivity(Welcome_Activity.class).setup();
        Screens.waitFor(() -> SignalManager.signal != null && SignalManager.signal.isOnline() == 1);
        assertEquals(String.valueOf(userId), AppPrefs.getAgoraAccount(app));
        assertEquals("stand-in-app-id", AppPrefs.getAgoraAppId(app));
        peer = client("13800000002");
        peer.queryUserStatus(String.valueOf(userId));
        // The peer's query result must show this user with status 1, i.e. the peer sees the app's
        // client online.
        Screens.waitFor(() -> peerCalls.contains("onQueryUserStatusResult " + userId + " 1"));
    }

    @Test
    public void anInviteOpensTheCallScreenAsTheInvitedSide() {
        Screens.onlineAs(app, "13800000003", 1);
        String account = AppPrefs.getAgoraAccount(app);
        peer = client("13800000004");
        // The third argument is the invite's JSON extra; each of its fields is checked below under
        // a different extra name on the started screen.
        peer.channelInviteUser2("ch-1", account, "{\"name\":\"王总\",\"headUrl\":\"http://h/1.png\",\"interviewId\":\"77\"}");
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveRoomVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("ch-1", room.getStringExtra("ecHANEL"));
        // peerId was set by client() two lines earlier, so the inviter's backend id must arrive as
        // "uSERnAme".
        assertEquals(String.valueOf(peerId), room.getStringExtra("uSERnAme"));
        assertEquals("王总", room.getStringExtra("name"));
        assertEquals("http://h/1.png", room.getStringExtra("header"));
        assertEquals("77", room.getStringExtra("interview_id"));
        // 2 is the role this test treats as the invited side; the 0 default makes a missing extra
        // fail the check.
        assertEquals(2, room.getIntExtra("C_Role", 0));
    }

    @Test
    public void anInviteDuringACallIsAnsweredBusy() {
        Screens.onlineAs(app, "13800000005", 1);
        String account = AppPrefs.getAgoraAccount(app);
        // The app's client joins a channel first, so the invite below arrives while it already
        // counts as in a call.
        SignalManager.signal.channelJoin("ch-busy");
        Screens.waitFor(() -> true);
        peer = client("13800000006");
        peer.channelInviteUser2("ch-2", account, "{}");
        // The refusal reaches the peer as an instant message from the app's account, with
        // SignalManager.uid as the second field and refuseState "1" as the body.
        Screens.waitFor(() -> peerCalls.contains("onMessageInstantReceive " + account + " " + SignalManager.uid + " {\"refuseState\":\"1\"}"));
        // No screen may open for a refused invite; getNextStartedActivity gives null when nothing
        // was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggingInElsewhereSendsTheUserBackToMine() {
        Screens.onlineAs(app, "13800000007", 1);
        String account = AppPrefs.getAgoraAccount(app);
        // A second client logs in with the same account as the app, which should force the app's
        // own session out.
        other = AgoraAPIOnlySignal.getInstance(app, "");
        other.login2("stand-in-app-id", account, "t", 0, "", 10, 5);
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("yes", main.getStringExtra("toMine"));
        assertEquals("logout", main.getStringExtra("msg"));
    }

    @Test
    public void aPeerStatusQueryIsBroadcastAsIsOnline() {
        Screens.onlineAs(app, "13800000008", 1);
        listen("is_online");
        peer = client("13800000009");
        // The first query is for the peer that is online and the second for an account no one
        // uses, so the broadcasts are expected as "1" then "0".
        SignalManager.queryUserStatus(String.valueOf(peerId));
        SignalManager.queryUserStatus("nobody");
        Screens.waitFor(() -> broadcasts.size() == 2);
        assertEquals("1", broadcasts.get(0));
        assertEquals("0", broadcasts.get(1));
    }

    @Test
    public void theChannelKeyIsStoredAndHandedOn() {
        Screens.signIn(app, "13800000010", 1);
        List<String> keys = new ArrayList<>();
        // The no-argument Handler binds to the current thread's looper, so handleMessage runs on
        // the test thread and fills keys there.
        SignalManager.requestChannelKey(app, AppPrefs.getToken(app), "ch-3", new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                keys.add(msg.what + " " + msg.getData().getString("aogra_channelName") + " " + msg.getData().getString("aogra_channelKey"));
            }
        });
        Screens.waitFor(() -> !keys.isEmpty());
        // The key is read back from the backend's channels table, so the check holds for whatever
        // key the backend generated for "ch-3".
        String key = AppUnderTest.backend.store.find("channels", "channelName", "ch-3").get("channelKey").getAsString();
        // The expected message has what 0, and its data carries the channel name and key under the
        // "aogra_" names.
        assertEquals("0 ch-3 " + key, keys.get(0));
        assertEquals(key, AppPrefs.getChannelKey(app));
    }

    @Test
    public void aSignalErrorIsBroadcastAsMsg() {
        Screens.signIn(app, "13800000011", 1);
        listen("msg");
        // The client is obtained here without any login step in this test, so the query below must
        // fail with an error.
        SignalManager.getSignal(app, "stand-in-app-id");
        SignalManager.queryUserStatus("anyone");
        Screens.waitFor(() -> !broadcasts.isEmpty());
        // The error goes out on the "msg" action as one string: the callback name, the failed
        // call, error code 1 and the reason.
        assertEquals("onError queryUserStatus 1 not logged in", broadcasts.get(0));
        assertFalse(SignalManager.signal.isOnline() == 1);
    }

    /**
     * Backend user id of the most recent peer made by client(); the invite and status tests read
     * it.
     */
    private int peerId;

    /** A second client playing the other user, recording its callbacks. */
    private AgoraAPIOnlySignal client(String mobile) {
        // The peer logs into the backend store directly rather than through the app's screens,
        // only to get a userId for its client.
        peerId = AppUnderTest.backend.store.login(mobile).get("userId").getAsInt();
        AgoraAPIOnlySignal client = Screens.recordingClient(app, peerId, peerCalls);
        // The wait ensures the peer is online before the test makes its first call on it.
        Screens.waitFor(() -> client.isOnline() == 1);
        return client;
    }

    private void listen(String action) {
        // Every broadcast on the given action is recorded, so a test that calls listen sees all
        // such broadcasts after the call.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("msg"));
            }
        }, new IntentFilter(action));
    }
}
