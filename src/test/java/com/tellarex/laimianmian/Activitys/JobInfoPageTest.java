/*
 * Robolectric tests for JobInfoPage, the job detail screen, run against the test backend's store.
 * The tests seed a boss, a company and a job straight into that store with job(), then sign in as
 * a seeker (role 1) or as the owning boss (role 2) through Screens.signIn. They open the page with
 * open() and use Screens.waitFor to wait for its asynchronous answers before asserting. The
 * assertions cover the bound views, toasts, started intents and store rows. The store keeps the
 * very JsonObjects a test adds, so a backend change such as a new job status can be read back from
 * the object the test holds.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobInfoPageTest {

    /** A boss with a company and one job in the given status, as the boss screens would have stored them. */
    public static JsonObject job(String mobile, String status) {
        JsonObject boss = AppUnderTest.backend.store.login(mobile);
        boss.addProperty("currRole", 2);
        boss.addProperty("userName", "王老板");
        JsonObject company = new JsonObject();
        company.addProperty("comId", AppUnderTest.backend.store.nextId());
        company.add("userId", boss.get("userId"));
        company.addProperty("companyName", "来面面科技有限公司");
        company.addProperty("shortName", "来面面");
        company.addProperty("industryName", "互联网");
        company.addProperty("scaleName", "20-99人");
        company.addProperty("assetsName", "A轮");
        // The logo starts out empty. The share test puts an uploaded file here so that it can
        // check the page loads the logo before sharing.
        company.addProperty("companyLogo", "");
        // The feature list starts out empty. The five-feature test replaces this array on the
        // stored company.
        company.add("comFeatureList", new JsonArray());
        AppUnderTest.backend.store.table("companies").add(company);
        JsonObject job = new JsonObject();
        job.addProperty("jobId", String.valueOf(AppUnderTest.backend.store.nextId()));
        job.add("comId", company.get("comId"));
        job.addProperty("jobName", "安卓工程师");
        job.addProperty("jobTagName", "安卓工程师");
        job.addProperty("salaryTagName", "15-20K");
        job.addProperty("expTagName", "3-5年");
        job.addProperty("eduTagName", "本科");
        job.addProperty("address", "上海市浦东新区");
        job.addProperty("jobDescribe", "负责安卓开发");
        job.addProperty("status", status);
        AppUnderTest.backend.store.table("jobs").add(job);
        return job;
    }

    /**
     * setup() takes the page through to resumed. A null status opens it the way a seeker would.
     * Any status also adds isManage "yes", and the owner tests rely on that to get the close,
     * republish and edit actions on the same buttons.
     */
    private JobInfoPage open(JsonObject job, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobInfoPage.class).putExtra("jobId", job.get("jobId").getAsString());
        if (status != null) {
            intent.putExtra("status", status).putExtra("isManage", "yes");
        }
        return Robolectric.buildActivity(JobInfoPage.class, intent).setup().get();
    }

    @Test
    public void showsTheJobAndItsCompany() {
        JsonObject job = job("13800000002", "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JobInfoPage page = open(job, null);
        // The company name only arrives with the job answer, so once it is shown the other fields
        // are bound as well.
        Screens.waitFor(() -> "来面面科技有限公司".equals(page.companyNameText.getText().toString()));
        assertEquals("15-20K", page.jobSalaryText.getText().toString());
        assertEquals("安卓工程师", page.jobNameText.getText().toString());
        // Experience and scale are shown with a leading #, while salary and job name are shown
        // bare.
        assertEquals("#3-5年", page.jobExpText.getText().toString());
        assertEquals("#20-99人", page.statsText3.getText().toString());
        // Opening the page also saves the company's short name into prefs.
        assertEquals("来面面", AppPrefs.getYuemianCom(page));
    }

    @Test
    public void aSeekerMarksInterestInTheJob() {
        JsonObject job = job("13800000002", "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        // With edit status "0" a tap on the button shows the interest popup. The next test uses
        // "1", which shows the confirm popup instead and writes nothing.
        AppPrefs.setEditStatus(RuntimeEnvironment.getApplication(), "0");
        JobInfoPage page = open(job, null);
        // The id action_layout2 is the seeker's interest button here. In the owner tests the same
        // id closes or republishes the job, depending on the status the page was opened with.
        page.findViewById(R.id.action_layout2).performClick();
        assertTrue(page.actionPopup.isShowing());
        page.actionPopup.getContentView().findViewById(R.id.apply_list_item_tip_continue_button).performClick();
        Screens.waitFor(() -> "感兴趣成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject interview = AppUnderTest.backend.store.table("interviews").get(0);
        assertEquals(job.get("jobId").getAsString(), interview.get("jobId").getAsString());
        // The interview row the page writes names this job and carries status "11".
        assertEquals("11", interview.get("status").getAsString());
    }

    @Test
    public void aSeekerWithoutAResumeIsSentToPublishOne() {
        JsonObject job = job("13800000002", "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        AppPrefs.setEditStatus(RuntimeEnvironment.getApplication(), "1");
        JobInfoPage page = open(job, null);
        page.findViewById(R.id.action_layout2).performClick();
        assertTrue(page.confirmPopup.isShowing());
        // The tap stops at the confirm popup, so the interviews table stays empty.
        assertTrue(AppUnderTest.backend.store.table("interviews").isEmpty());
    }

    @Test
    public void theOwnerClosesTheJob() {
        JsonObject job = job("13800000002", "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 2);
        JobInfoPage page = open(job, "1");
        page.findViewById(R.id.action_layout2).performClick();
        // The continue button of the close-or-delete popup sends the close. The page finishes once
        // the backend has answered, and the test waits for that before checking the status.
        page.closeOrDeletePopup.getContentView().findViewById(R.id.apply_list_item_tip_continue_button).performClick();
        Screens.waitFor(page::isFinishing);
        // The status moves from "1" to "2" on the object job() returned, because the store holds
        // that same instance.
        assertEquals("2", job.get("status").getAsString());
    }

    @Test
    public void theOwnerOpensTheJobInTheEditForm() {
        JsonObject job = job("13800000002", "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 2);
        JobInfoPage page = open(job, "1");
        page.findViewById(R.id.action_layout1).performClick();
        // Edit starts JobManageReleaseJob with the job id under the extra editJobid.
        // JobManageReleaseJobTest's edit test fills the form from that same extra.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(JobManageReleaseJob.class.getName(), next.getComponent().getClassName());
        assertEquals(job.get("jobId").getAsString(), next.getStringExtra("editJobid"));
    }

    @Test
    public void theOwnerRepublishesAClosedJob() {
        JsonObject job = job("13800000002", "2");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 2);
        JobInfoPage page = open(job, "2");
        // A job opened with status "2" is republished by a single tap with no popup. The page then
        // finishes and the status returns to "1".
        page.findViewById(R.id.action_layout2).performClick();
        Screens.waitFor(page::isFinishing);
        assertEquals("发布职位成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", job.get("status").getAsString());
    }

    @Test
    public void theLikeButtonCountsUpAndStoresTheLike() {
        JsonObject job = job("13800000002", "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JobInfoPage page = open(job, null);
        Screens.waitFor(() -> "15-20K".equals(page.jobSalaryText.getText().toString()));
        // The count starts at "0" because no jobLikes rows exist yet.
        assertEquals("0", page.likeCountText.getText().toString());
        page.findViewById(R.id.title_bar_count_button).performClick();
        // One tap must both raise the shown count to 1 and store exactly one jobLikes row.
        Screens.waitFor(() -> "1".equals(page.likeCountText.getText().toString()));
        assertEquals(1, AppUnderTest.backend.store.table("jobLikes").size());
    }

    @Test
    public void sharingTheJobLoadsTheCompanyLogoAndHandsTheLinkToTheShareSheet() {
        JsonObject job = job("13800000002", "1");
        AppUnderTest.backend.store.find("companies", "comId", job.get("comId").getAsString()).addProperty("companyLogo", Screens.uploaded("logo.png"));
        JsonObject seeker = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JobInfoPage page = open(job, null);
        // Sharing is tapped only after the company answer is shown and the logo pref is filled,
        // which marks the logo as downloaded.
        Screens.waitFor(() -> "来面面科技有限公司".equals(page.companyNameText.getText().toString()) && !AppPrefs.getJobComLogo(page).isEmpty());
        page.findViewById(R.id.title_bar_share_button).performClick();
        // The share_platform fragment appearing means the dialog with the share targets is
        // showing.
        Screens.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("share_platform") != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of that dialog is the target that hands the text to the system chooser, as the
        // intent checks below show.
        shadowOf(chooser).clickOnItem(1);
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        Intent send = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected text is a fixed prefix, then the short name, the job name and the salary
        // tag, then a space and the sharePosition URL with "jobId=" and the id appended.
        assertEquals("[面面]约约约约约约约约吗？来面面正在招聘安卓工程师，薪资是15-20K " + ApiUrls.sharePosition + "jobId=" + job.get("jobId").getAsString(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Unlike the company and boss page URLs, which carry token=, the shared link must not
        // contain the seeker's session token.
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains(seeker.get("token").getAsString()));
    }

    @Test
    public void aClosedJobHidesInterestAndRefusesAnInterview() {
        JsonObject job = job("13800000002", "2");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        AppPrefs.setEditStatus(RuntimeEnvironment.getApplication(), "0");
        JobInfoPage page = open(job, null);
        // For a job with status "2" the interest button is hidden. Waiting for GONE also waits for
        // the job answer to arrive.
        Screens.waitFor(() -> page.actionLayout2.getVisibility() == View.GONE);
        // On a seeker's page action_layout1 leads through two popups, confirm and then
        // record_confirm. Each one is taken from the latest popup window the application has
        // shown.
        page.findViewById(R.id.action_layout1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.record_confirm).performClick();
        // The request is refused with the closed-job toast, and the interviews table stays empty.
        Screens.waitFor(() -> "该职位已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppUnderTest.backend.store.table("interviews").isEmpty());
    }

    @Test
    public void anInterviewDayOfAnEarlierMonthIsStoredInNextYear() {
        JsonObject job = job("13800000002", "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JobInfoPage page = open(job, null);
        // The day is set to the 1st before stepping back a month, so that day exists in every
        // month and Calendar.add never clamps it. The MM月dd日 text therefore names the previous
        // month, and carries no year.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, -1);
        // handleAction is called directly with a throwaway popup. This skips the date and time
        // pickers and passes the text exactly as they would hand it over.
        page.handleAction(new PopupWindow(page), new SimpleDateFormat("MM月dd日").format(day.getTime()), "10:00-11:00");
        Screens.waitFor(() -> "发送邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The page is expected to place a month earlier than the current one in the next year.
        // Adding one year to the same day therefore gives the yyyy-MM-dd value it should store.
        day.add(Calendar.YEAR, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
                AppUnderTest.backend.store.table("interviews").get(0).get("interviewDate").getAsString());
    }

    @Test
    public void fiveFeaturesShowADotBetweenEachPairInTheFirstRow() {
        JsonObject job = job("13800000002", "1");
        JsonArray features = new JsonArray();
        for (String feature : new String[]{"五险一金", "带薪年假", "弹性工作", "年终奖", "下午茶"}) {
            features.add(feature);
        }
        AppUnderTest.backend.store.find("companies", "comId", job.get("comId").getAsString()).add("comFeatureList", features);
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JobInfoPage page = open(job, null);
        // The fifth feature appearing in detail_text_5 shows that all five features have been
        // bound.
        Screens.waitFor(() -> "下午茶".equals(((android.widget.TextView) page.findViewById(R.id.detail_text_5)).getText().toString()));
        // With five features, all four dots between neighbouring pairs in the first row must be
        // visible.
        for (int dot : new int[]{R.id.detail_text2_1, R.id.detail_text2_2, R.id.detail_text2_3, R.id.detail_text2_4}) {
            assertEquals(View.VISIBLE, page.findViewById(dot).getVisibility());
        }
        assertEquals(View.GONE, page.findViewById(R.id.theme_header).getVisibility());
    }

    /** Finishes the page as its WebView would and checks that the loading overlay is gone. */
    private static void pageFinishes(Activity screen) {
        // Robolectric's WebView loads nothing, so the page's own WebViewClient is called by hand
        // with the last URL it was asked to load. This is what a finished load would have done.
        WebView web = screen.findViewById(R.id.WebView_jobInfoDetail);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.Layout_loading).getVisibility());
    }

    /** Taps the row once the company answer has wired it and builds the page it opens. */
    private Activity openRow(JobInfoPage page, View row, Class<? extends Activity> screen) {
        // The row only gets its click listener once the company answer is handled. A tap before
        // that would start nothing, so the wait checks for both the name and the listener.
        Screens.waitFor(() -> "来面面科技有限公司".equals(page.companyNameText.getText().toString()) && row.hasOnClickListeners());
        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a real activity so its WebView can be inspected.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void theCompanyRowOpensTheCompanyPage() {
        // The company row must open JobInfoPage_ComInfo at the companyDetail URL.
        rowOpensItsPage(R.id.com_info_layout, JobInfoPage_ComInfo.class, ApiUrls.companyDetail);
    }

    @Test
    public void thePublisherRowOpensTheBossPage() {
        // The publisher row must open JobInfo_BossInfo at the bossDetail URL.
        rowOpensItsPage(R.id.applicant_details, JobInfo_BossInfo.class, ApiUrls.bossDetail);
    }

    /** A seeker taps that row of a boss's job: the screen opens the page at that URL for the company and its boss, and hides its overlay once loaded. */
    private void rowOpensItsPage(int rowId, Class<? extends Activity> screen, String url) {
        JsonObject job = job("13800000002", "1");
        JsonObject seeker = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JobInfoPage page = open(job, null);
        Activity next = openRow(page, page.findViewById(rowId), screen);
        // The boss's userId is looked up through the mobile that job() logged in with.
        String bossId = AppUnderTest.backend.store.find("users", "mobile", "13800000002").get("userId").getAsString();
        // Expected URL: the base, then token= with the seeker's token, then &comId= with the
        // company id, then &userId= with the boss id.
        assertEquals(url + "token=" + seeker.get("token").getAsString() + "&comId=" + job.get("comId").getAsString() + "&userId=" + bossId,
                shadowOf((WebView) next.findViewById(R.id.WebView_jobInfoDetail)).getLastLoadedUrl());
        pageFinishes(next);
    }
}
