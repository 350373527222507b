/*
 * Exercises the interview card adapters through the main screen under Robolectric. Each test seeds
 * a seeker, a boss and an interview record in the shared AppUnderTest.backend store, and signs in
 * one of them with a role. It then builds MainActivity and opens one of the interview, invite or
 * history lists with openList. Records are created before the tab is opened, so the list fetch
 * started by openList finds them. Countdowns are advanced by idling the main looper, and effects
 * that go through the backend are observed by polling the store or the latest toast with
 * Screens.waitFor.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.home.InterviewListFragment;
import com.tellarex.laimianmian.home.HistoryListFragment;
import com.tellarex.laimianmian.home.InviteListFragment;
import com.tellarex.laimianmian.openlive.ui.LiveRoomVideoActivity;
import com.tellarex.laimianmian.signal.AppPrefs;

import io.agora.AgoraAPIOnlySignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterviewAdapterTest {

    @Test
    public void upcomingInterviewShowsDateTimeAndCountdownAndCanBeGivenUp() {
        // The seeker exists only in the store, while Screens.signIn makes the boss the signed-in
        // user with role 2, so the list is seen from the boss side.
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        seeker.addProperty("userName", "李雷");
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject interview = Screens.interview(seeker, boss, "22", boss);

        RecyclerView list = openList(main, InterviewListFragment.class);
        // The assertions show the layout: row 0 is the date header, row 1 the time range and the
        // card itself sits at position 2, which is why later tests read position 2.
        assertEquals("面试日期：2099-03-07", text(list, 0, R.id.title));
        assertEquals("14:00-15:00", ((TextView) Screens.holder(list, 1).itemView.findViewById(R.id.content)).getText().toString());
        assertEquals("李雷", text(list, 2, R.id.name));
        View card = Screens.holder(list, 2).itemView;
        // Idling runs the posted countdown tick, so the timer title holds its "剩余 " text before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The countdown title is looked up by a raw resource id, and the later countdown tests
        // read the same view.
        assertTrue(((TextView) card.findViewById(2131689758)).getText().toString().startsWith("剩余 "));
        TextView giveUp = card.findViewById(R.id.reject);
        assertEquals("放弃面试", giveUp.getText().toString());

        // The give-up click reaches the backend asynchronously, so the test polls the stored
        // record until its status turns from "22" to "23" instead of asserting at once.
        giveUp.performClick();
        Screens.waitFor(() -> "23".equals(interview.get("status").getAsString()));
    }

    @Test
    public void theDetailTapOpensTheJobForTheSeekerAndTheResumeForTheBoss() {
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        // The jobId is added to the returned record after creation, the same way the status
        // polling in the first test reads the record the backend changes.
        Screens.interview(seeker, boss, "22", boss).addProperty("jobId", "1077");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed in as the boss, tapping the card's detail area starts an activity that carries
        // the seeker's resumeId.
        Screens.holder(openList(main, InterviewListFragment.class), 2).itemView.findViewById(R.id.detail).performClick();
        assertEquals(seeker.get("resumeId").getAsString(), shadowOf(main).getNextStartedActivity().getStringExtra("resumeId"));

        // Signing in again as the seeker with role 1 and building a fresh MainActivity makes the
        // same card open the job, with the jobId "1077" set above.
        Screens.signIn(main, "13800000002", 1);
        MainActivity seekerMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.holder(openList(seekerMain, InterviewListFragment.class), 2).itemView.findViewById(R.id.detail).performClick();
        assertEquals("1077", shadowOf(seekerMain).getNextStartedActivity().getStringExtra("jobId"));
    }

    @Test
    public void seekerAcceptsTheBossInvitation() {
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        JsonObject boss = AppUnderTest.backend.store.login("13800000001");
        boss.addProperty("userName", "王总");
        // Both users exist in the store, but only the seeker is signed in, so the invite card is
        // seen from the receiving side.
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject interview = Screens.interview(seeker, boss, "20", boss);

        RecyclerView list = openList(main, InviteListFragment.class);
        // The card is taken from the last adapter position, so the test does not depend on how
        // many header rows come before it.
        int card = list.getAdapter().getItemCount() - 1;
        assertEquals("王总", text(list, card, R.id.name));
        View accept = Screens.holder(list, card).itemView.findViewById(R.id.accept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        // Before an answer, the accept button shows and the join area is hidden.
        assertEquals(View.GONE, Screens.holder(list, card).itemView.findViewById(R.id.waiting_layout).getVisibility());

        accept.performClick();
        // Accepting moves the stored status from "20" to "22", the status the upcoming-interview
        // tests seed.
        Screens.waitFor(() -> "22".equals(interview.get("status").getAsString()));
    }

    @Test
    public void bossCannotAnswerHisOwnInvitation() {
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The boss is the signed-in user here, and the card of an invitation he sent offers no
        // accept button.
        Screens.interview(seeker, boss, "20", boss);

        RecyclerView list = openList(main, InviteListFragment.class);
        int card = list.getAdapter().getItemCount() - 1;
        assertEquals(View.GONE, Screens.holder(list, card).itemView.findViewById(R.id.accept).getVisibility());
    }

    @Test
    public void answeringAnInterviewThatIsGoneToastsTheServersMessage() {
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        JsonObject boss = AppUnderTest.backend.store.login("13800000001");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject interview = Screens.interview(seeker, boss, "20", boss);

        RecyclerView list = openList(main, InviteListFragment.class);
        // The record is removed after the list has loaded, so the card still shows it and the
        // reject click asks the backend about an interview it no longer holds; the server's
        // message then comes back as a toast.
        AppUnderTest.backend.store.table("interviews").remove(interview);
        Screens.holder(list, list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.reject).performClick();
        Screens.waitFor(() -> "interview not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void endedInterviewFillsTheListWidthAndShowsThePhoneToTheBossOnly() {
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        seeker.addProperty("userName", "李雷");
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        AppPrefs.setToMeetClose(RuntimeEnvironment.getApplication(), "yes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.interview(seeker, boss, "32", boss);

        RecyclerView list = openList(main, HistoryListFragment.class);
        // On the history list the ended card is the last position, and as the boss it shows the
        // "已完成" status and the seeker's phone number.
        View card = Screens.holder(list, list.getAdapter().getItemCount() - 1).itemView;
        assertEquals("已完成", ((TextView) card.findViewById(R.id.status)).getText().toString());
        assertEquals("13800000002", ((TextView) card.findViewById(R.id.phone)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.phone).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.call_tel).getVisibility());
        // None of the answer or join controls appear on an ended card.
        for (int id : new int[]{R.id.waiting_layout, R.id.accept, R.id.reject}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
        // The view placed by the layout manager is compared with the list width, so the check
        // covers the measured card, not only the holder.
        View shown = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals(list.getWidth(), shown.getWidth());

        // With CALL_PHONE denied, the tap asks for the permission through the platform's
        // permission-request activity instead of calling.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.call_tel).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Once the permission is granted, the same tap starts ACTION_CALL with a tel: URI built
        // from the seeker's phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.call_tel).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        Screens.signIn(main, "13800000002", 1);
        // After signing in as the seeker, a new WaitAdapter over the same items is bound by hand,
        // because the existing holder was bound under the boss role; bound to the last position,
        // it keeps the phone hidden.
        WaitAdapter seekerView = new WaitAdapter(main, ((WaitAdapter) list.getAdapter()).getItems());
        RecyclerView.ViewHolder seekerCard = seekerView.createViewHolder(new FrameLayout(main), 3);
        seekerView.bindViewHolder(seekerCard, seekerView.getItemCount() - 1);
        assertEquals(View.GONE, seekerCard.itemView.findViewById(R.id.phone).getVisibility());
    }

    @Test
    public void theCountdownEndsOnlineAndShowsTheJoinArea() {
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject interview = Screens.interview(seeker, boss, "22", boss);
        // The start is two minutes ahead, so the first tick shows zero hours and the title begins
        // with "剩余 0：".
        Date start = new Date(System.currentTimeMillis() + 120000);
        interview.addProperty("interviewDate", new SimpleDateFormat("yyyy-MM-dd").format(start));
        interview.addProperty("startTime", new SimpleDateFormat("HH:mm").format(start));

        RecyclerView list = openList(main, InterviewListFragment.class);
        View card = Screens.holder(list, 2).itemView;
        TextView title = card.findViewById(2131689758);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(title.getText().toString().startsWith("剩余 0："));
        assertEquals(View.GONE, card.findViewById(R.id.waiting_layout).getVisibility());
        // Three minutes of looper time carry the countdown past the start, after which the title
        // switches to the online text and the join area appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("在线。。。。", title.getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.waiting_layout).getVisibility());
    }

    @Test
    public void aResumeCountsOnFromWhatIsLeftAndRestartsNoTimerOfARecycledCard() {
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        JsonObject upcoming = Screens.interview(seeker, boss, "22", boss);
        // One interview starts ten minutes ahead and a second one is dated in the past; both have
        // status "22".
        Date start = new Date(System.currentTimeMillis() + 600000);
        upcoming.addProperty("interviewDate", new SimpleDateFormat("yyyy-MM-dd").format(start));
        upcoming.addProperty("startTime", new SimpleDateFormat("HH:mm").format(start));
        Screens.interview(seeker, boss, "22", boss).addProperty("interviewDate", "2020-03-07");

        RecyclerView list = openList(controller.get(), InterviewListFragment.class);
        TextView title = Screens.holder(list, 2).itemView.findViewById(2131689758);
        // A second holder for position 2 is rebound to position 5, and its title must stay empty,
        // so no countdown runs on the rebound card.
        RecyclerView.ViewHolder recycled = Screens.holder(list, 2);
        list.getAdapter().bindViewHolder(recycled, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        int left = seconds(title);
        // Pausing and resuming the activity must continue from the time left; the readings may
        // differ by one second because a tick can fall between them.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(left - seconds(title) == 0 || left - seconds(title) == 1);
        assertEquals("", ((TextView) recycled.itemView.findViewById(2131689758)).getText().toString());
    }

    @Test
    public void bossJoinsTheCallOnlyWhenTheSeekerIsOnline() throws Exception {
        // Signalling state is reset first, because the second client below logs in to the same
        // signalling service.
        Screens.resetSignalling();
        android.app.Application app = RuntimeEnvironment.getApplication();
        JsonObject seeker = AppUnderTest.backend.store.login("13800000002");
        seeker.addProperty("userName", "李雷");
        // The boss goes online in the signalling service and is then looked up in the store by the
        // saved token.
        AgoraAPIOnlySignal signal = Screens.onlineAs(app, "13800000001", 2);
        JsonObject boss = AppUnderTest.backend.store.user(AppPrefs.getToken(app));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject interview = Screens.interview(seeker, boss, "22", boss);
        // A past date makes the card show the join area at once instead of a countdown.
        interview.addProperty("interviewDate", "2020-03-07");

        RecyclerView list = openList(main, InterviewListFragment.class);
        View join = Screens.holder(list, 2).itemView.findViewById(R.id.waiting_layout);
        assertEquals(View.VISIBLE, join.getVisibility());
        // With the seeker offline, the tap only shows the "对方不在线" toast and starts no activity.
        join.performClick();
        Screens.waitFor(() -> "对方不在线".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A second signalling client logs in as the seeker, and the test waits until it reports
        // online before tapping again.
        AgoraAPIOnlySignal peer = AgoraAPIOnlySignal.getInstance(app, "");
        peer.login2("stand-in-app-id", seeker.get("userId").getAsString(), "t", 0, "", 10, 5);
        Screens.waitFor(() -> peer.isOnline() == 1);
        join.performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        // Both clients log out before the assertions, so a failing assertion does not leave them
        // logged in.
        peer.logout();
        signal.logout();
        assertEquals(LiveRoomVideoActivity.class.getName(), room.getComponent().getClassName());
        // The room extras are read by their literal keys, spelled exactly as the activity stores
        // them.
        assertEquals("interview" + interview.get("id").getAsString(), room.getStringExtra("ecHANEL"));
        assertEquals(seeker.get("userId").getAsString(), room.getStringExtra("uSERnAme"));
        assertEquals("李雷", room.getStringExtra("name"));
        assertEquals(interview.get("id").getAsString(), room.getStringExtra("interview_id"));
        assertEquals(1, room.getIntExtra("C_Role", 0));
    }

    /** Opens the interviews tab of the main screen and waits until the list fragment shows its rows. */
    private static RecyclerView openList(MainActivity main, Class<? extends Fragment> type) {
        // Tab 3 hosts several list fragments, so the wanted one is found by class; the one-element
        // array lets the polling lambda hand it back.
        main.findViewById(R.id.tab_rb_3).performClick();
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> {
            found[0] = Screens.fragment(main.getSupportFragmentManager(), type);
            if (found[0] == null || found[0].getView() == null) {
                return false;
            }
            RecyclerView list = found[0].getView().findViewById(0x7f0f00ac);
            // The wait ends only once the fragment has a view and its adapter holds at least one
            // row.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return found[0].getView().findViewById(0x7f0f00ac);
    }

    /** The time a countdown title ("剩余 h：m：s") shows, in seconds. */
    private static int seconds(TextView title) {
        // substring(3) drops the "剩余 " prefix and the rest splits on the full-width colon; "剩余
        // 0：9：30" gives 0*3600 + 9*60 + 30 = 570.
        String[] parts = title.getText().toString().substring(3).split("：");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) Screens.holder(list, position).itemView.findViewById(id)).getText().toString();
    }
}
