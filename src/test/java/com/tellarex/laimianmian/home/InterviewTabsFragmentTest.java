/*
 * Robolectric tests for the interview tab under the third bottom button of MainActivity, whose
 * three lists sit under one TabLayout. Tests add interviews through Screens.interview and then
 * drive the UI: selecting inner tabs, switching HomeTabFragment's tabs, leaving and re-entering
 * the bottom tab, and handing the activity new intents. They check item counts, the selected tab,
 * and that answers arriving after the activity is destroyed raise no errors or toasts.
 * reloadAndClose fires all three lists' refreshes, waits for the calls, and destroys the activity
 * before the answers are handled.
 */
package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.tellarex.laimianmian.home.HomeFragmentTest.child;
import static com.tellarex.laimianmian.home.HomeFragmentTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The "约面面" tab: its three interview lists under one TabLayout. */
@RunWith(RobolectricTestRunner.class)
public class InterviewTabsFragmentTest {

    @Test
    public void selectingThePendingTabOrComingBackFromInterestedReloadsTheList() {
        JsonObject seeker = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        JsonObject boss = AppUnderTest.backend.store.login("13800000001");
        // With one interview the pending list shows 2 items; each later interview adds one, giving
        // 3 and then 4 below.
        Screens.interview(seeker, boss, "20", boss);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_3);
        Screens.waitFor(() -> true);
        InviteListFragment pending = child(main, InviteListFragment.class);
        RecyclerView list = pending.getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Screens.waitFor(() -> true);

        Screens.interview(seeker, boss, "20", boss);
        TabLayout tabs = child(main, InterviewTabsFragment.class).getView().findViewById(0x7f0f0115);
        // Selecting inner tab 1 must reload the list to include the interview just added, and that
        // tab must stay selected.
        tabs.getTabAt(1).select();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(1, tabs.getSelectedTabPosition());

        Screens.interview(seeker, boss, "20", boss);
        HomeTabFragment home = child(main, HomeTabFragment.class);
        // Moving HomeTabFragment's tabs away to 1 and back to 0 must also reload, picking up the
        // third added interview.
        home.tabLayout.getTabAt(1).select();
        Screens.waitFor(() -> true);
        home.tabLayout.getTabAt(0).select();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void comingBackFromAnotherBottomTabShowsEachCardOnce() {
        JsonObject seeker = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        JsonObject boss = AppUnderTest.backend.store.login("13800000001");
        Screens.interview(seeker, boss, "20", boss);
        Screens.interview(seeker, boss, "20", boss);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_3);
        Screens.settle();
        // Leaving for the first bottom tab and coming back must not append a second copy of the
        // cards.
        main.findViewById(R.id.tab_rb_1).performClick();
        main.findViewById(R.id.tab_rb_3).performClick();
        Screens.settle();
        RecyclerView list = child(main, InviteListFragment.class).getView().findViewById(R.id.recycler_view);
        // Two interviews give 3 items here, the same count as on first opening, so each card
        // appears once.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void listsAnsweringAfterTheMainScreenClosedLeaveItAlone() throws InterruptedException {
        JsonObject seeker = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        JsonObject boss = AppUnderTest.backend.store.login("13800000001");
        Screens.interview(seeker, boss, "20", boss);
        // The test passes if the late answers are handled after destroy without throwing.
        reloadAndClose(false);
    }

    @Test
    public void listsFailingToReloadAfterTheMainScreenClosedShowNoToast() throws InterruptedException {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        reloadAndClose(true);
        // Failed reloads handled after destroy must show no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    /** Opens the three interview lists, reloads them (with the back end stopped if failing) and closes the main screen before their answers are handled. */
    private static void reloadAndClose(boolean failing) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_rb_3).performClick();
        Screens.settle();
        ((TabLayout) child(main, InterviewTabsFragment.class).getView().findViewById(0x7f0f0115)).getTabAt(1).select();
        Screens.settle();
        if (failing) {
            AppUnderTest.backend.stop();
        }
        pull(child(main, InterviewListFragment.class).refreshLayout).onRefresh();
        pull(child(main, InviteListFragment.class).refreshLayout).onRefresh();
        pull(child(main, HistoryListFragment.class).refreshLayout).onRefresh();
        // awaitCalls comes before destroy, so the answers are queued while the activity is still
        // alive and handled only after the next wait.
        Screens.awaitCalls();
        controller.pause().stop().destroy();
        Screens.waitFor(() -> true);
    }

    @Test
    public void aPushOpensItsInterviewTabAfterAnEarlierPushOpenedAnother() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_rb_3).performClick();
        Screens.waitFor(() -> Screens.fragment(main.getSupportFragmentManager(), InterviewTabsFragment.class) != null);
        // The test moves to the first bottom tab before each push, so the push itself must switch
        // back to the interview tab.
        main.findViewById(R.id.tab_rb_1).performClick();

        // msgType "1" with msgTopage "1" must select inner tab 1, and the later msgTopage "2" must
        // select tab 0, even though an earlier push already opened the tab.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("msgType", "1").putExtra("msgTopage", "1"));
        TabLayout tabs = child(main, InterviewTabsFragment.class).getView().findViewById(0x7f0f0115);
        Screens.waitFor(() -> tabs.getSelectedTabPosition() == 1);

        main.findViewById(R.id.tab_rb_1).performClick();
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("msgType", "1").putExtra("msgTopage", "2"));
        Screens.settle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
