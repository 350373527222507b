/*
 * Drives the talent page inside MainActivity against the in-process backend of AppUnderTest. Each
 * test seeds a boss's job and seeker users, signs in with a role, and opens the page by moving the
 * search tabs pager to its third page. It then polls with Screens.waitFor until the asynchronous
 * answers show up, either in the page's own layouts or in its child BossListFragment pages. Those
 * child lists are found by the tags "thenew" and "tuijian" through HomeFragmentTest's helpers.
 * Refresh and load-more are fired by calling the refresh layout's listeners directly.
 */
package com.tellarex.laimianmian.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.Activitys.ReleaseJobActivity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.bean.CardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.tellarex.laimianmian.home.HomeFragmentTest.child;
import static com.tellarex.laimianmian.home.HomeFragmentTest.list;
import static com.tellarex.laimianmian.home.HomeFragmentTest.hiringJob;
import static com.tellarex.laimianmian.home.HomeFragmentTest.pull;
import static com.tellarex.laimianmian.home.HomeFragmentTest.push;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "找人才": the talent lists a boss with a hiring job sees, and the layouts of the other cases. */
@RunWith(RobolectricTestRunner.class)
public class TalentFragmentTest {

    @Test
    public void aHiringBossSeesTheNewestTalentsAlsoAfterVisitingTheFeed() {
        // The job is stored before the page opens, so the hiring check made on opening already
        // finds a hiring job and shows the content layout instead of the no-job layout.
        hiringJob("13800000001", "测试科技", "Java");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        seeker("13700000001", "小红");
        TalentFragment talent = open();
        // The content layout becomes visible only once the hiring check has answered, so nothing
        // below looks at the lists before they exist.
        Screens.waitFor(() -> talent.contentLayout.getVisibility() == View.VISIBLE);
        BossListFragment newest = list(talent.getChildFragmentManager(), BossListFragment.class, "thenew");
        // Exactly one card is expected, the single seeker seeded above.
        Screens.waitFor(() -> newest.adapter != null && newest.items.size() == 1);
        assertEquals(View.GONE, talent.noJobLayout.getVisibility());

        // The tabs pager sits on the parent fragment and is read by field name through
        // Screens.field.
        ViewPager tabs = (ViewPager) Screens.field(talent.getParentFragment(), "viewPager");
        // Going to the first tab and back makes the pager leave the talent page and return to it.
        // Each waitFor(() -> true) only runs the pending work between the moves.
        tabs.setCurrentItem(0);
        Screens.waitFor(() -> true);
        tabs.setCurrentItem(2);
        Screens.waitFor(() -> true);
        // The list is looked up again by its tag, since the fragment under "thenew" may be a new
        // instance after the return. It must be filled again, not left empty.
        BossListFragment back = list(talent.getChildFragmentManager(), BossListFragment.class, "thenew");
        Screens.waitFor(() -> back.adapter != null && back.items.size() == 1);
    }

    @Test
    public void theRecommendedTabListsTalentsOfMyHiringJobType() {
        hiringJob("13800000001", "测试科技", "Java");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        // The two seekers differ only in jobTypeId. The assertions expect just the first one, 111,
        // so the recommended tab keeps only talents matching the boss's hiring job type.
        seeker("13700000001", "小红").addProperty("jobTypeId", 111);
        seeker("13700000002", "小刚").addProperty("jobTypeId", 112);
        TalentFragment talent = open();
        Screens.waitFor(() -> talent.contentLayout.getVisibility() == View.VISIBLE);
        BossListFragment recommended = list(talent.getChildFragmentManager(), BossListFragment.class, "tuijian");
        // Waiting for !loading makes sure the first page request has finished, so the size checked
        // below is final.
        Screens.waitFor(() -> recommended.adapter != null && !recommended.loading);
        assertEquals(1, recommended.items.size());
        assertEquals("小红", ((CardInfo) recommended.items.get(0)).getName());
    }

    @Test
    public void loadingMorePastTheLastTalentSaysNoMore() {
        hiringJob("13800000001", "测试科技", "Java");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        seeker("13700000001", "小红");
        TalentFragment talent = open();
        Screens.waitFor(() -> talent.contentLayout.getVisibility() == View.VISIBLE);
        BossListFragment newest = list(talent.getChildFragmentManager(), BossListFragment.class, "thenew");
        Screens.waitFor(() -> newest.adapter != null && !newest.loading);
        // push hands back the refresh layout's load-more listener. With only one seeker stored,
        // the next page comes back empty.
        push(newest.refreshLayout).onLoadMore();
        Screens.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // An empty next page adds nothing and removes nothing, so the one card stays.
        assertEquals(1, newest.items.size());
    }

    @Test
    public void aTalentLoadedAfterAnEmptyRefreshIsShown() {
        hiringJob("13800000001", "测试科技", "Java");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        JsonObject seeker = seeker("13700000001", "小红");
        TalentFragment talent = open();
        BossListFragment newest = list(talent.getChildFragmentManager(), BossListFragment.class, "thenew");
        Screens.waitFor(() -> newest.adapter != null && !newest.loading);
        // The seeker record is changed in place, so the backend's later answers carry a blank name
        // for the refresh.
        seeker.addProperty("userName", "");
        pull(newest.refreshLayout).onRefresh();
        Screens.settle();
        // The name is restored before loading more. The first item the ListView's adapter shows
        // must then be the newly loaded 小刚, not a leftover from the refresh.
        seeker.addProperty("userName", "小刚");
        push(newest.refreshLayout).onLoadMore();
        Screens.settle();
        // The check reads through the ListView's adapter rather than items, so it tests what is
        // actually displayed.
        assertEquals("小刚", ((CardInfo) newest.listView.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aFilterRowBoundAgainForAnotherTagIsUnticked() {
        hiringJob("13800000001", "测试科技", "Java");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentFragment talent = open();
        // Clicking fl_filter opens the filter popup, whose recyclers fill asynchronously.
        talent.getView().findViewById(R.id.fl_filter).performClick();
        // At least two rows are needed so that position 1 exists to rebind the holder to.
        Screens.waitFor(() -> talent.eduRecycler.getChildCount() > 1);
        RecyclerView.ViewHolder row = Screens.holder(talent.eduRecycler, 0);
        CheckBox box = row.itemView.findViewById(R.id.t);
        // Row 0 starts ticked by default.
        assertEquals(true, box.isChecked());
        // Rebinding the same holder for position 1 imitates recycling. The checkbox must take the
        // new row's state instead of keeping row 0's tick.
        talent.eduRecycler.getAdapter().bindViewHolder(row, 1);
        assertEquals(false, box.isChecked());
    }

    @Test
    public void theFilterWithItsPreTickedRowsFindsTheTalentsOfMyJobType() {
        hiringJob("13800000001", "测试科技", "Java");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        JsonObject seeker = seeker("13700000001", "小红");
        seeker.addProperty("jobTypeId", 111);
        seeker.addProperty("eduId", "23");
        TalentFragment talent = open();
        Screens.waitFor(() -> talent.contentLayout.getVisibility() == View.VISIBLE);
        talent.getView().findViewById(R.id.fl_filter).performClick();
        // All four filter recyclers must have rows before their pre-ticked defaults can be
        // applied.
        Screens.waitFor(() -> talent.jobTypeRecycler.getChildCount() > 0 && talent.eduRecycler.getChildCount() > 0
                && talent.salaryRecycler.getChildCount() > 0 && talent.yearRecycler.getChildCount() > 0);
        // The second tab's item list must hold "不限" exactly once, so opening the filter does not
        // add that entry twice.
        assertEquals(1, Collections.frequency((List<?>) talent.tabItemLists.get(1), "不限"));
        // Confirming with only the pre-ticked rows must still match the one seeker of the boss's
        // job type.
        talent.filterPopup.getContentView().findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(() -> !talent.filterPopup.isShowing());
        assertEquals(1, ((List<?>) Screens.field(talent, "listItems")).size());
    }

    @Test
    public void aBossWithoutAHiringJobSeesTheNoJobLayout() {
        JsonObject draft = hiringJob("13800000001", "测试科技", "Java");
        // Status "0" with statusName 未完善 turns the only job into one that does not count as
        // hiring.
        draft.addProperty("statusName", "未完善");
        draft.addProperty("status", "0");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentFragment talent = open();
        Screens.waitFor(() -> talent.noJobLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, talent.contentLayout.getVisibility());
    }

    @Test
    public void aBossWithNoJobAtAllIsSentToPublishOne() {
        // No job is seeded for this boss at all.
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentFragment talent = open();
        View publish = talent.noJobLayout.findViewById(R.id.tv_to_search);
        // The publish button gets its listener only after the hiring check answers, so the click
        // waits for it.
        Screens.waitFor(publish::hasOnClickListeners);
        publish.performClick();
        assertEquals(ReleaseJobActivity.class.getName(), shadowOf(talent.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aJobSeekerSeesTheNotLoggedInLayout() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        TalentFragment talent = open();
        // No wait is needed, because the not-logged-in layout is already shown when the page opens
        // for role 1.
        assertEquals(View.VISIBLE, talent.notLoginLayout.getVisibility());
    }

    private static TalentFragment open() {
        // setup() runs the activity through create, start and resume, so its fragments are
        // attached before the pager is moved.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) Screens.field(child(main, SearchTabsFragment.class), "viewPager")).setCurrentItem(2);
        // The hiring check's answer builds the list pages again: the tests look at them once it has come.
        Screens.settle();
        // child searches MainActivity's fragment tree for the talent page.
        return child(main, TalentFragment.class);
    }

    private static JsonObject seeker(String mobile, String name) {
        // This is the store's user record for that mobile. The fields below make it show as a
        // seeker card.
        JsonObject user = AppUnderTest.backend.store.login(mobile);
        user.addProperty("userName", name);
        user.addProperty("jobName", "Java");
        user.addProperty("imgUrl", "http://127.0.0.1/me.png");
        user.addProperty("jobYear", "3");
        // The record is returned so tests can add jobTypeId or eduId, or change the name later.
        return user;
    }
}
