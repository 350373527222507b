/*
 * Robolectric tests for MainActivity's home and mine tabs and the talent and boss lists, all run
 * against the in-process back end in AppUnderTest. Tests seed the back end's store tables, sign in
 * where needed, open an activity, and then poll fragment fields with Screens.waitFor or
 * Screens.settle until network answers are handled. The static helpers at the end are shared with
 * the other tab tests. hiringJob and likedBy build back-end rows. child and list find fragments
 * anywhere below the activity. push and pull fetch SuperSwipeRefreshLayout's private listeners so
 * paging and refresh can be driven directly.
 */
package com.tellarex.laimianmian.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.bean.CardInfo;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import io.agora.AgoraAPIOnlySignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home tab ("面面" feed and "找工作" job lists) and the mine tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeFeedShowsTheStoredJobsAndTheBanners() {
        hiringJob("13900000001", "测试科技", "Java");
        // Without a sign-in, setup opens the home tab by default, so HomeFragment is attached
        // right away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = child(main, HomeFragment.class);
        // The banner pager's adapter arrives separately from the job list, so the test waits for
        // both before counting.
        Screens.waitFor(() -> home.adapter != null && home.adapter.getCount() == 1 && home.bannerPager.getViewPager().getAdapter() != null);
        assertEquals(2, home.bannerPager.getViewPager().getAdapter().getCount());
    }

    @Test
    public void homeFeedLoadMoreAppendsTheNextPageAndThenSaysNoMore() {
        // Each job uses a distinct mobile, so hiringJob creates a separate boss and company per
        // job.
        for (int i = 0; i < 12; i++) {
            hiringJob("139000000" + (10 + i), "公司" + i, "Java");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = child(main, HomeFragment.class);
        // Of 12 jobs the first page shows 10; the second load-more adds the remaining 2, and a
        // third finds none, which shows the "没有更多数据了" toast and leaves the count at 12.
        Screens.waitFor(() -> home.adapter != null && home.adapter.getCount() == 10 && !home.loading);
        push(home.refreshLayout).onLoadMore();
        Screens.waitFor(() -> home.adapter.getCount() == 12 && !home.loading);
        push(home.refreshLayout).onLoadMore();
        Screens.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, home.adapter.getCount());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageWithNewJobs() {
        hiringJob("13900000001", "测试科技", "Java");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = child(main, HomeFragment.class);
        Screens.waitFor(() -> home.adapter != null && home.adapter.getCount() == 1 && !home.loading);
        // The second job is stored after the first load, so it can only appear through the
        // refresh.
        hiringJob("13900000002", "新公司", "Python");
        pull(home.refreshLayout).onRefresh();
        Screens.waitFor(() -> home.adapter != null && home.adapter.getCount() == 2 && !home.loading);
        // pageNumber reads 2 after the refresh reloaded page one, so the refresh resets paging
        // back to the start.
        assertEquals(2, home.pageNumber);
    }

    @Test
    public void aLoadMoreAfterAnEmptyFirstPageShowsItsJobs() {
        // openHome runs with no jobs stored, so the first page comes back empty.
        HomeFragment home = openHome();
        for (int i = 0; i < 11; i++) {
            hiringJob("139000000" + (10 + i), "公司" + i, "Java");
        }
        push(home.refreshLayout).onLoadMore();
        Screens.settle();
        // Page size is 10, so page two of the 11 jobs holds only the eleventh; a count of 1 shows
        // load-more asked for page two even after an empty first page.
        assertEquals(1, home.adapter.getCount());
    }

    @Test
    public void aFailedPullToRefreshStopsTheSpinner() {
        hiringJob("13900000001", "测试科技", "Java");
        HomeFragment home = openHome();
        // Stopping the back end makes the refresh request fail, which must show the "网络好像不给力哦"
        // toast and stop both the loading animation and the spinner.
        AppUnderTest.backend.stop();
        home.refreshLayout.setRefreshing(true);
        pull(home.refreshLayout).onRefresh();
        Screens.waitFor(() -> "网络好像不给力哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, home.loadingAnimation.isRunning());
        assertEquals(false, Screens.field(home.refreshLayout, "refreshing"));
    }

    @Test
    public void interestedTabListsTheJobsOfBossesWhoLikedMe() {
        // The like row links the signed-in seeker (userId) to the boss who owns the job's company
        // (byUserId).
        JsonObject job = hiringJob("13900000001", "测试科技", "Java");
        JsonObject company = AppUnderTest.backend.store.find("companies", "comId", job.get("comId").getAsString());
        JsonObject me = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JsonObject like = new JsonObject();
        like.add("userId", me.get("userId"));
        like.add("byUserId", company.get("userId"));
        AppUnderTest.backend.store.table("personLikes").add(like);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_3);
        Screens.waitFor(() -> true);
        // Several TalentListFragment instances exist at once, so list picks the one whose "type"
        // field is "talentInterestTome".
        TalentListFragment toMe = list(main.getSupportFragmentManager(), TalentListFragment.class, "talentInterestTome");
        Screens.waitFor(() -> toMe.items.size() == 1);
    }

    @Test
    public void bossInterestedTabListsTheSeekersWhoLikedMyJob() {
        JsonObject job = hiringJob("13900000001", "测试科技", "Java");
        // One seeker likes this boss's job; the second like below is for another company's job and
        // must not show up.
        likedBy(job, "13800000005", "小红");
        JsonObject other = new JsonObject();
        other.add("jobId", hiringJob("13900000002", "别家公司", "Go").get("jobId"));
        other.add("userId", AppUnderTest.backend.store.login("13800000006").get("userId"));
        AppUnderTest.backend.store.table("jobLikes").add(other);
        // Signing in as the first job's boss in role 2 makes the list show only likes of that
        // boss's jobs.
        Screens.signIn(RuntimeEnvironment.getApplication(), "13900000001", 2);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_3);
        Screens.waitFor(() -> true);
        BossListFragment toMe = list(main.getSupportFragmentManager(), BossListFragment.class, "bossInterestTome");
        Screens.waitFor(() -> toMe.adapter != null && toMe.items.size() == 1);
        // The one card shown is the seeker named in likedBy, read as a CardInfo.
        assertEquals("小红", ((CardInfo) toMe.items.get(0)).getName());
    }

    @Test
    public void bossInterestedTabLoadsMoreAfterAnEmptyFirstPage() {
        JsonObject job = hiringJob("13900000001", "测试科技", "Java");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13900000001", 2);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_3);
        Screens.settle();
        BossListFragment toMe = list(main.getSupportFragmentManager(), BossListFragment.class, "bossInterestTome");
        // The like is stored after the first, empty page loaded; load-more must still list it.
        likedBy(job, "13800000005", "小红");
        push(toMe.refreshLayout).onLoadMore();
        Screens.settle();
        assertEquals(1, toMe.listView.getAdapter().getCount());
    }

    @Test
    public void newestJobListShowsHiringJobsOnlyAndPages() {
        for (int i = 0; i < 11; i++) {
            hiringJob("139000001" + (10 + i), "公司" + i, "Java");
        }
        // The draft's status is changed to "0" after hiringJob returns it; the expected counts
        // cover only the 11 jobs still marked as hiring.
        JsonObject draft = hiringJob("13900000098", "草稿公司", "Python");
        draft.addProperty("status", "0");
        draft.addProperty("statusName", "未完善");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TalentListFragment newest = list(main.getSupportFragmentManager(), TalentListFragment.class, "thenew");
        // Ten of the 11 hiring jobs fill the first page; load-more adds the eleventh and page
        // becomes 2.
        Screens.waitFor(() -> newest.items.size() == 10 && !newest.loading);
        push(newest.refreshLayout).onLoadMore();
        Screens.waitFor(() -> newest.items.size() == 11 && !newest.loading);
        assertEquals(2, newest.page);
    }

    @Test
    public void mineTabShowsNameAndCountsAndSwitchesToBoss() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        AppPrefs.setUserName(RuntimeEnvironment.getApplication(), "小明");
        JsonObject interview = new JsonObject();
        interview.add("userId", user.get("userId"));
        // One interview row with status "32" for this user; the mine tab must show 1 in both its
        // contacted and interview counts.
        interview.addProperty("status", "32");
        AppUnderTest.backend.store.table("interviews").add(interview);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_4);
        Screens.waitFor(() -> true);
        ProfileFragment mine = child(main, ProfileFragment.class);
        Screens.waitFor(() -> "1".equals(mine.contactedText.getText().toString()));
        assertEquals("小明", mine.nameText.getText().toString());
        assertEquals("1", mine.interviewText.getText().toString());
        // headerView is a private field of ProfileFragment, read by reflection to reach its action
        // button.
        TextView action = ((View) Screens.field(mine, "headerView")).findViewById(R.id.action_button);
        assertEquals("切换Boss版", action.getText().toString());
        action.performClick();
        // The switch must update both the stored role in prefs and currRole on the back end's
        // user, and then relabel the button to "切换人才版".
        Screens.waitFor(() -> AppPrefs.getCurrRole(main) == 2);
        assertEquals(2, user.get("currRole").getAsInt());
        Screens.waitFor(() -> "切换人才版".equals(action.getText().toString()));
    }

    @Test
    public void returningToTheMainScreenAfterTheMineTabKeepsTheStoredTokenValid() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        // The name is set only on the back end's user, so showing it after resume proves the
        // profile was fetched again with the stored token.
        user.addProperty("userName", "小明");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_rb_4).performClick();
        Screens.waitFor(() -> true);
        ProfileFragment mine = child(controller.get(), ProfileFragment.class);
        Screens.waitFor(() -> (Boolean) Screens.field(mine, "loggedIn"));
        // Pausing and resuming the activity triggers that refetch; the back end must still map the
        // stored token to the same user afterwards.
        controller.pause().resume();
        Screens.waitFor(() -> "小明".equals(mine.nameText.getText().toString()));
        assertEquals(user, AppUnderTest.backend.store.user(AppPrefs.getToken(controller.get())));
    }

    @Test
    public void logoutFromTheMineTabClearsThePrefs() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_4);
        Screens.waitFor(() -> true);
        ProfileFragment mine = child(main, ProfileFragment.class);
        Screens.waitFor(() -> (Boolean) Screens.field(mine, "loggedIn"));
        ((View) Screens.field(mine, "footerView")).findViewById(R.id.login_layout).performClick();
        mine.popupWindow.getContentView().findViewById(R.id.logout_text).performClick();
        // Logout resets token, mobile and role in prefs to these values, and the header name
        // returns to "面面".
        assertEquals("0", AppPrefs.getToken(main));
        assertEquals("", AppPrefs.getMobile(main));
        assertEquals(0, AppPrefs.getCurrRole(main));
        assertEquals("面面", mine.nameText.getText().toString());
    }

    @Test
    public void shareButtonOnTheMineTabSharesTheAppLinkWithoutTheToken() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_4);
        Screens.waitFor(() -> true);
        ProfileFragment mine = child(main, ProfileFragment.class);
        View share = mine.getView().findViewById(R.id.share_button);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("share_platform") != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the share-platform chooser dialog starts an Android chooser activity, whose
        // wrapped intent sits in EXTRA_INTENT.
        shadowOf(chooser).clickOnItem(1);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the fixed slogan, then ApiUrls.generalize, then "version=" and the app's
        // version code, so the user's token must not appear in it.
        assertEquals("[面面]我是谁？我是面面!我要什么？我要引领招聘面试新潮流！！ " + ApiUrls.generalize + "version=" + AppPrefs.getVersionCode(main),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains(user.get("token").getAsString()));
        assertEquals("面面-职场共享平台", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aBossSwitchedToSeekerIsLoggedInToSignallingByTheNextTabHeOpens() throws Exception {
        // Signalling state is reset first so an earlier test's login doesn't satisfy the online
        // wait below.
        Screens.resetSignalling();
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_4);
        Screens.waitFor(() -> true);
        ProfileFragment mine = child(main, ProfileFragment.class);
        ((View) Screens.field(mine, "headerView")).findViewById(R.id.action_button).performClick();
        Screens.waitFor(() -> AppPrefs.getCurrRole(main) == 1);
        // Switching to the seeker role alone must not fill in the Agora app id.
        assertEquals("", AppPrefs.getAgoraAppId(main));

        // Opening another tab performs the signalling setup: the app id gets stored and the signal
        // must come online.
        main.findViewById(R.id.tab_rb_3).performClick();
        Screens.waitFor(() -> !AppPrefs.getAgoraAppId(main).isEmpty());
        AgoraAPIOnlySignal signal = SignalManager.getSignal(main, AppPrefs.getAgoraAppId(main));
        Screens.waitFor(() -> signal.isOnline() == 1);
        // Logging out before the check leaves no signalling session online after the test.
        signal.logout();
        Screens.waitFor(() -> true);
        // The stored Agora account must equal the user's back-end userId.
        assertEquals(user.get("userId").getAsString(), AppPrefs.getAgoraAccount(main));
    }

    @Test
    public void signedOutTheMineTabFooterOpensTheLogin() {
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_4);
        Screens.waitFor(() -> true);
        ProfileFragment mine = child(main, ProfileFragment.class);
        ((View) Screens.field(mine, "footerView")).findViewById(R.id.login_layout).performClick();
        // Signed out, the footer's login row starts PhoneNum_Dialog instead of opening the logout
        // popup.
        assertEquals(com.tellarex.laimianmian.Activitys.PhoneNum_Dialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A boss with a company and one job open for hiring, as BossApi stores them. */
    static JsonObject hiringJob(String mobile, String shortName, String jobName) {
        Store store = AppUnderTest.backend.store;
        // login on the back end's store returns the boss's user row, which is then marked as role
        // 2 and named.
        JsonObject boss = store.login(mobile);
        boss.addProperty("currRole", 2);
        // The name uses the last four digits of an 11-digit mobile, e.g. one ending in 0001 gives
        // "Boss0001".
        boss.addProperty("userName", "Boss" + mobile.substring(7));
        JsonObject company = new JsonObject();
        // comId is stored as a number, while jobId below is stored as a string of the next id, so
        // callers copy them as JsonElements rather than retyping them.
        company.addProperty("comId", store.nextId());
        company.add("userId", boss.get("userId"));
        company.addProperty("shortName", shortName);
        company.addProperty("companyLogo", "http://127.0.0.1/logo.png");
        company.addProperty("assetsName", "A轮");
        company.addProperty("assetsId", 3);
        company.addProperty("scaleId", 2);
        store.table("companies").add(company);
        // The boss row is linked to its company, and the company row points back through userId.
        boss.add("comId", company.get("comId"));
        JsonObject job = new JsonObject();
        job.addProperty("jobId", String.valueOf(store.nextId()));
        job.add("comId", company.get("comId"));
        job.addProperty("jobName", jobName);
        job.addProperty("jobTagName", jobName);
        // jobTypeId 111 and provinceId "11" are the values JobSearchFragmentTest overrides to make
        // jobs miss its filter.
        job.addProperty("jobTypeId", 111);
        job.addProperty("salaryTagName", "6-8");
        job.addProperty("expTagId", "13");
        job.addProperty("expTagName", "1-3年");
        job.addProperty("eduTagName", "本科");
        job.addProperty("provinceId", "11");
        job.addProperty("cityId", "1101");
        job.addProperty("areaId", "110105");
        // Status "1" with "正在招聘" marks the job as hiring; newestJobListShowsHiringJobsOnlyAndPages
        // flips a job to "0" to leave it out.
        job.addProperty("status", "1");
        job.addProperty("statusName", "正在招聘");
        store.table("jobs").add(job);
        return job;
    }

    /** A seeker of that mobile and name who likes the job, as the back end stores it. */
    private static void likedBy(JsonObject job, String mobile, String name) {
        JsonObject seeker = AppUnderTest.backend.store.login(mobile);
        seeker.addProperty("userName", name);
        JsonObject like = new JsonObject();
        like.add("jobId", job.get("jobId"));
        like.add("userId", seeker.get("userId"));
        // The like is a plain row of jobId and userId in the "jobLikes" table, which the boss's
        // "bossInterestTome" list reads.
        AppUnderTest.backend.store.table("jobLikes").add(like);
    }

    /** The home feed of a started main screen, once its first answers are in. */
    private static HomeFragment openHome() {
        HomeFragment home = child(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeFragment.class);
        // settle lets the first answers arrive, so callers start from a loaded feed.
        Screens.settle();
        return home;
    }

    static SuperSwipeRefreshLayout.OnPushLoadMoreListener push(SuperSwipeRefreshLayout layout) {
        // pushListener is a private field of SuperSwipeRefreshLayout; reading it by reflection
        // lets tests call onLoadMore without a gesture.
        return (SuperSwipeRefreshLayout.OnPushLoadMoreListener) Screens.field(layout, "pushListener");
    }

    static SuperSwipeRefreshLayout.OnPullRefreshListener pull(SuperSwipeRefreshLayout layout) {
        // Same as push, for the private pullListener that handles pull-to-refresh.
        return (SuperSwipeRefreshLayout.OnPullRefreshListener) Screens.field(layout, "pullListener");
    }

    /** A fragment of that class anywhere below the activity's fragments. */
    static <T> T child(MainActivity main, Class<T> type) {
        // Screens.fragment searches nested fragment managers too; a miss becomes an AssertionError
        // naming the class instead of a null that would fail later.
        T found = Screens.fragment(main.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** The list fragment of that class and list type (its field "type") anywhere below the manager. */
    static <T extends Fragment> T list(FragmentManager manager, Class<T> kind, String type) {
        // Several list fragments share one class, so the match also compares each one's "type"
        // field, read by reflection, with the list type asked for.
        T found = Screens.fragment(manager, kind, f -> type.equals(Screens.field(f, "type")));
        if (found == null) {
            throw new AssertionError("no list " + type);
        }
        return found;
    }
}
