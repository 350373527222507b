/*
 * Robolectric tests for the screen where a boss views a job seeker's résumé. talent() stores a
 * full résumé on a back-end user. open() starts the screen with that user's resumeUserId and
 * resumeId extras. bossWithJob() creates a published job through JobInfoPageTest and signs in as
 * role 2. The tests cover the rendered résumé sections and like count, liking, the invitation flow
 * through the time popup and appointment popup into the "interviews" table, and marking interest.
 * They also cover the share intent and a server refusal, which keeps the popup open. Finally they
 * check the redirects for a viewer with no bound mobile or no jobs, and the project link opening
 * ProjectInfo.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalentsInfoTest {

    /** A job seeker's résumé as the seeker's own screens would have stored it. */
    private JsonObject talent() {
        // The user object store.login returns must carry the userId and resumeId that open()
        // reads.
        JsonObject user = AppUnderTest.backend.store.login("13900000009");
        user.addProperty("userName", "李雷");
        user.addProperty("jobYear", "3年");
        user.addProperty("jobName", "Android开发");
        user.addProperty("salary", "15-20K");
        user.addProperty("age", "27");
        user.addProperty("sex", 0);
        user.addProperty("jobStatus", 1);
        user.addProperty("cityName", "上海");
        user.addProperty("industryName", "互联网");
        // Tags are an array of objects, each with a tagName.
        user.add("userTag", JsonParser.parseString("[{\"tagName\":\"靠谱\"},{\"tagName\":\"细心\"}]"));
        user.addProperty("strong", "擅长性能优化");
        // Two job entries, one project and one education entry give the adapter counts 2, 1 and 1
        // checked below.
        user.add("jobExperience", JsonParser.parseString("[{\"companyName\":\"甲公司\",\"jobName\":\"工程师\",\"startDate\":\"2019\","
                + "\"endDate\":\"2022\",\"jobAchievement\":\"\",\"jobContent\":\"开发\"},{\"companyName\":\"乙公司\",\"jobName\":\"组长\","
                + "\"startDate\":\"2022\",\"endDate\":\"至今\",\"jobAchievement\":\"上线\",\"jobContent\":\"\"}]"));
        user.add("projectExperience", JsonParser.parseString("[{\"projectName\":\"面面\",\"jobRole\":\"开发\",\"projectUrl\":\"example.com\","
                + "\"imgUrlList\":[],\"projectContent\":\"视频面试\",\"startDate\":\"2020\",\"endDate\":\"2021\"}]"));
        user.add("eduExperience", JsonParser.parseString("[{\"schoolName\":\"复旦大学\",\"startDate\":\"2012\",\"endDate\":\"2016\","
                + "\"professional\":\"计算机\",\"eduName\":\"本科\",\"experience\":\"\"}]"));
        return user;
    }

    private TalentsInfo open(JsonObject talent) {
        // Both ids are passed as strings in the extras the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentsInfo.class)
                .putExtra("resumeUserId", talent.get("userId").getAsString())
                .putExtra("resumeId", talent.get("resumeId").getAsString());
        return Robolectric.buildActivity(TalentsInfo.class, intent).setup().get();
    }

    /** The boss, signed in, with a company and one published job. */
    private JsonObject bossWithJob(String mobile) {
        // The job is returned so tests can compare its jobId with the interview the boss creates.
        JsonObject job = JobInfoPageTest.job(mobile, "1");
        Screens.signIn(RuntimeEnvironment.getApplication(), mobile, 2);
        return job;
    }

    @Test
    public void showsTheResumeSectionsAndTheLikeCount() {
        JsonObject talent = talent();
        JsonObject like = new JsonObject();
        like.addProperty("userId", talent.get("userId").getAsString());
        // One like row keyed by the talent's userId should show as a like count of "1".
        AppUnderTest.backend.store.table("personLikes").add(like);
        // A different account, signed in as role 2, views the résumé.
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentsInfo talents = open(talent);
        // The wait covers every value the assertions read, so none is checked before its data has
        // arrived.
        Screens.waitFor(() -> "李雷".equals(talents.tvName.getText().toString()) && talents.eduExperienceList.getAdapter() != null
                && talents.projectExperienceList.getAdapter() != null && talents.jobExperienceList.getAdapter() != null && "1".equals(talents.tvLikeCount.getText().toString()));
        // Age "27" is shown as "27岁".
        assertEquals("27岁", talents.tvAge.getText().toString());
        assertEquals("离职-随时到岗", talents.tvJobStatus.getText().toString());
        // tvSectionTitle shows the "strong" text.
        assertEquals("擅长性能优化", talents.tvSectionTitle.getText().toString());
        assertEquals(2, talents.jobExperienceList.getAdapter().getItemCount());
        assertEquals(1, talents.projectExperienceList.getAdapter().getItemCount());
        assertEquals(1, talents.eduExperienceList.getAdapter().getItemCount());
        // The education name comes from the education entry.
        assertEquals("本科", talents.tvEduName.getText().toString());
        assertEquals(View.VISIBLE, talents.bottomBar.getVisibility());
    }

    @Test
    public void theLikeButtonCountsUpAndStoresTheLike() {
        JsonObject talent = talent();
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentsInfo talents = open(talent);
        Screens.waitFor(() -> "0".equals(talents.tvLikeCount.getText().toString()));
        // The click listener is set only after the screen has loaded, so clicking earlier would do
        // nothing.
        Screens.waitFor(() -> talents.shareIcon.hasOnClickListeners());
        // On this screen shareIcon acts as the like button.
        talents.shareIcon.performClick();
        // The count goes up at once on click, before the back end has stored the like.
        assertEquals("1", talents.tvLikeCount.getText().toString());
        Screens.waitFor(() -> AppUnderTest.backend.store.table("personLikes").size() == 1);
    }

    @Test
    public void aBossInvitesTheTalentToAVideoInterview() {
        JsonObject talent = talent();
        JsonObject job = bossWithJob("13800000002");
        TalentsInfo talents = open(talent);
        Screens.waitFor(() -> "李雷".equals(talents.tvName.getText().toString()));
        talents.findViewById(R.id.bossContact).performClick();
        // The time popup is created on the first contact click, so it may still be null while the
        // test waits.
        Screens.waitFor(() -> talents.timePopup != null && talents.timePopup.isShowing());
        // Confirming the default time opens the appointment popup at once, with no wait.
        talents.timePopup.getContentView().findViewById(R.id.btn_ok).performClick();
        assertTrue(talents.appointmentPopup.isShowing());
        talents.appointmentPopup.getContentView().findViewById(R.id.btnAppointOk).performClick();
        Screens.waitFor(() -> "发送邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(talents.appointmentPopup.isShowing());
        List<JsonObject> interviews = AppUnderTest.backend.store.table("interviews");
        assertEquals(1, interviews.size());
        assertEquals(job.get("jobId").getAsString(), interviews.get(0).get("jobId").getAsString());
        assertEquals(talent.get("userId").getAsString(), interviews.get(0).get("userId").getAsString());
        // A new invitation is stored with status "20" and an interviewDate in yyyy-MM-dd form.
        assertEquals("20", interviews.get(0).get("status").getAsString());
        assertTrue(interviews.get(0).get("interviewDate").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void aBossMarksInterestInTheTalent() {
        JsonObject talent = talent();
        bossWithJob("13800000003");
        TalentsInfo talents = open(talent);
        Screens.waitFor(() -> "李雷".equals(talents.tvName.getText().toString()));
        talents.findViewById(R.id.btn_add_resume).performClick();
        Screens.waitFor(() -> talents.optionsPopup != null && talents.optionsPopup.isShowing());
        talents.optionsPopup.getContentView().findViewById(R.id.btnOk).performClick();
        Screens.waitFor(() -> "对人才感兴趣成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject interest = AppUnderTest.backend.store.table("interviews").get(0);
        // Marking interest stores an interview row with flow "10" for the talent's userId.
        assertEquals("10", interest.get("flow").getAsString());
        assertEquals(talent.get("userId").getAsString(), interest.get("userId").getAsString());
    }

    @Test
    public void sharingTheResumeHandsItsLinkToTheShareSheet() {
        JsonObject talent = talent();
        // The boss's token is kept so the test can check the shared text does not contain it.
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentsInfo talents = open(talent);
        Screens.waitFor(() -> "李雷".equals(talents.tvName.getText().toString()));
        talents.findViewById(R.id.bossChat).performClick();
        // The share fragment, tagged "share_platform", shows a dialog; its first item leads to the
        // system chooser wrapping an ACTION_SEND.
        Screens.waitFor(() -> talents.getSupportFragmentManager().findFragmentByTag("share_platform") != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        Intent send = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("面面-职场共享平台", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is built from the talent's name, jobName and salary, followed by
        // ApiUrls.sharePerson with resumeId and resumeUserId as query parameters.
        assertEquals("[面面]约约约约约约约约吗？牛人李雷正在求职Android开发，他要求的薪资才15-20K " + ApiUrls.sharePerson + "resumeId=" + talent.get("resumeId").getAsString()
                + "&resumeUserId=" + talent.get("userId").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains(boss.get("token").getAsString()));
    }

    @Test
    public void anInvitationRefusedByTheServerShowsItsMessageAndKeepsThePopup() {
        JsonObject talent = talent();
        bossWithJob("13800000004");
        TalentsInfo talents = open(talent);
        Screens.waitFor(() -> "李雷".equals(talents.tvName.getText().toString()));
        talents.findViewById(R.id.bossContact).performClick();
        Screens.waitFor(() -> talents.timePopup != null && talents.timePopup.isShowing());
        talents.timePopup.getContentView().findViewById(R.id.btn_ok).performClick();
        // The token is voided only after both popups are open, so only the invitation request is
        // refused.
        AppUnderTest.backend.store.login("13800000004").addProperty("token", "voided");
        talents.appointmentPopup.getContentView().findViewById(R.id.btnAppointOk).performClick();
        // The server's error message is shown as the toast text as it is.
        Screens.waitFor(() -> "token, job or talent invalid".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(talents.appointmentPopup.isShowing());
        assertTrue(AppUnderTest.backend.store.table("interviews").isEmpty());
    }

    @Test
    public void withoutABoundMobileTheContactButtonAsksToBindOne() {
        // With no one signed in there is no bound mobile, so the contact button shows a prompt
        // instead of the time popup.
        TalentsInfo talents = open(talent());
        talents.findViewById(R.id.bossContact).performClick();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The prompt's button closes the prompt and starts the phone sign-in dialog; no interview
        // is created.
        prompt.findViewById(R.id.btn_contact).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(PhoneNum_Dialog.class.getName(), shadowOf(talents).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppUnderTest.backend.store.table("interviews").isEmpty());
    }

    @Test
    public void aBossWithoutJobsIsSentToTheMineTabToManageThem() {
        JsonObject talent = talent();
        // This boss has no published job, so asking for the résumé shows the no-job popup.
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentsInfo talents = open(talent);
        Screens.waitFor(() -> "李雷".equals(talents.tvName.getText().toString()));
        talents.findViewById(R.id.btn_add_resume).performClick();
        Screens.waitFor(() -> talents.noJobPopup != null && talents.noJobPopup.isShowing());
        // Confirming opens MainActivity with extra toMine "yes", so the boss lands on the mine
        // tab.
        talents.noJobPopup.getContentView().findViewById(R.id.btn_confirm).performClick();
        Intent mine = shadowOf(talents).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("yes", mine.getStringExtra("toMine"));
        assertTrue(AppUnderTest.backend.store.table("interviews").isEmpty());
    }

    @Test
    public void aProjectLinkOpensInTheProjectViewer() {
        JsonObject talent = talent();
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        TalentsInfo talents = open(talent);
        Screens.waitFor(() -> talents.projectExperienceList.getAdapter() != null && talents.projectExperienceList.getChildCount() == 1);
        // The path_text view in the project row is the clickable link.
        talents.projectExperienceList.getChildAt(0).findViewById(R.id.path_text).performClick();
        Intent next = shadowOf(talents).getNextStartedActivity();
        assertEquals(ProjectInfo.class.getName(), next.getComponent().getClassName());
        ProjectInfo project = Robolectric.buildActivity(ProjectInfo.class, next).setup().get();
        assertEquals("http://example.com", shadowOf((android.webkit.WebView) project.findViewById(R.id.project_wv)).getLastLoadedUrl());
        assertEquals("面面", ((android.widget.TextView) project.findViewById(R.id.project_title)).getText().toString());
        android.webkit.WebView web = project.findViewById(R.id.project_wv);
        // The page-finished callback is called by hand, which hides the loading overlay.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://example.com");
        assertEquals(View.GONE, project.findViewById(R.id.loading_rl).getVisibility());
        // JavaScript is on, and the object registered as "android" is the ProjectInfo activity;
        // its closePage finishes the activity.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        ((ProjectInfo) shadowOf(web).getJavascriptInterface("android")).closePage();
        assertTrue(project.isFinishing());
    }
}
