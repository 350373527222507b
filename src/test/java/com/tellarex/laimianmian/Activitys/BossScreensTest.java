/*
 * Robolectric tests for the boss-side screens: profile, avatar and company photo uploads, licence
 * verification, a web page's file chooser, job management and the company name editor. Each test
 * signs in a role-2 user with Screens.signIn or sets up a boss and company with
 * CompanyInfoActivityTest.bossWithCompany, drives the screen by clicks, answers its
 * startActivityForResult requests through answer, and checks the JSON objects and backend tables
 * the app changed. Checks that follow asynchronous work go through Screens.waitFor with a
 * condition.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.bbk.lling.camerademo.CropHeadImgActivity;
import com.bbk.lling.camerademo.TakePhoteActivity;
import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BossScreensTest {

    /**
     * Writes seven bytes to a new temp file with a .png suffix and returns its path, which the
     * tests pass as the picked or captured picture.
     */
    private static String picture() throws Exception {
        File file = File.createTempFile("picture", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file.getAbsolutePath();
    }

    /** Answers the activity's latest request with RESULT_OK and the result intent; returns the request. */
    private static Intent answer(Activity activity, Intent result) {
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivityForResult removes the request it returns, so two calls in a row
        // answer the pick and then the crop.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, result);
        return request;
    }

    @Test
    public void bossProfileShowsNameAndSexAndSavesOnlyAChosenSex() {
        // signIn returns the user's JSON object, and the name added to it afterwards is what the
        // profile screen must show.
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        user.addProperty("userName", "王老板");
        MineBossInfo info = Robolectric.buildActivity(MineBossInfo.class).setup().get();
        Screens.waitFor(() -> "王老板".contentEquals(info.infoText.getText()));
        assertTrue(info.maleButton.isChecked());
        // With sex still empty the male button starts checked; waiting until OkHttp has no running
        // calls shows that loading saved no sex, and only the female click stores 1.
        Screens.waitFor(() -> com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals("", user.get("sex").getAsString());
        info.femaleButton.performClick();
        Screens.waitFor(() -> "1".equals(user.get("sex").getAsString()));
    }

    @Test
    public void anAvatarPickedFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject user = Screens.signIn(context, "13800000001", 2);
        MineBossInfo info = Robolectric.buildActivity(MineBossInfo.class).setup().get();
        // Avatar flow: portrait_layout opens a popup, photo_from_pick starts an ACTION_PICK
        // request, the picked content Uri leads to a CropHeadImgActivity request, and the cropped
        // file_path starts the upload.
        info.findViewById(R.id.portrait_layout).performClick();
        info.popupWindow.getContentView().findViewById(R.id.photo_from_pick).performClick();
        assertEquals(Intent.ACTION_PICK, answer(info, new Intent().setData(Uri.parse("content://media/external/images/media/7"))).getAction());
        assertEquals(CropHeadImgActivity.class.getName(), answer(info, new Intent().putExtra("file_path", picture())).getComponent().getClassName());
        // The saved user logo must match the userLogo on the backend's user record.
        Screens.waitFor(() -> !AppPrefs.getUserLogo(context).isEmpty());
        assertEquals(AppPrefs.getUserLogo(context), user.get("userLogo").getAsString());
    }

    @Test
    public void aCompanyPhotoTakenWithTheCameraBecomesTheCompanyCover() throws Exception {
        CompanyInfoActivityTest.bossWithCompany();
        CompanyPhotoActivity photo = Robolectric.buildActivity(CompanyPhotoActivity.class).setup().get();
        photo.findViewById(R.id.btn_take_photo).performClick();
        // The camera flow starts TakePhoteActivity, whose file_path result is uploaded as the
        // company cover.
        assertEquals(TakePhoteActivity.class.getName(), answer(photo, new Intent().putExtra("file_path", picture())).getComponent().getClassName());
        Screens.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // An uploaded cover is recognised by icon_ in the stored coverUrl; the licence and logo
        // tests check their URLs the same way.
        assertTrue(AppUnderTest.backend.store.table("companies").get(0).get("coverUrl").getAsString().contains("icon_"));

        // A fresh screen reads the stored cover: the hint hides and the camera button shows.
        CompanyPhotoActivity again = Robolectric.buildActivity(CompanyPhotoActivity.class).setup().get();
        Screens.waitFor(() -> again.hintText.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.cameraButton.getVisibility());
    }

    @Test
    public void companyPhotoAsksForTheCompanyInformationFirst() {
        // Without a company only the hint shows, and both picture buttons are gone.
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        CompanyPhotoActivity photo = Robolectric.buildActivity(CompanyPhotoActivity.class).setup().get();
        Screens.waitFor(() -> "请先完成公司信息".contentEquals(photo.hintText.getText()));
        assertEquals(View.GONE, photo.cameraButton.getVisibility());
        assertEquals(View.GONE, photo.albumButton.getVisibility());
    }

    @Test
    public void anUploadedLicenceSendsTheCompanyToReview() throws Exception {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        BossAuthActivity auth = Robolectric.buildActivity(BossAuthActivity.class).setup().get();
        // confirm_auth starts BossAuthPhotoActivity; the test then builds that screen itself.
        auth.findViewById(R.id.confirm_auth).performClick();
        assertEquals(BossAuthPhotoActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        BossAuthPhotoActivity licence = Robolectric.buildActivity(BossAuthPhotoActivity.class).setup().get();
        licence.findViewById(R.id.submit_licence).performClick();
        // The licence file Uri answers the chooser request; after the upload the screen finishes,
        // the company's authStatus is 1 and the auth screen is finishing too.
        answer(licence, new Intent().setData(Uri.fromFile(new File(picture()))));
        Screens.waitFor(licence::isFinishing);
        assertEquals(1, company.get("authStatus").getAsInt());
        assertTrue(company.get("licenceUrl").getAsString().contains("icon_"));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void aCancelledPictureChooserAnswersThePageWithNoFile() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        BossBaseinfoActivity page = Robolectric.buildActivity(BossBaseinfoActivity.class).setup().get();
        List<Uri[]> answers = new ArrayList<>();
        // The WebChromeClient is called directly with answers::add as the result callback and null
        // for the webView and params arguments.
        shadowOf((WebView) page.findViewById(R.id.boss_info)).getWebChromeClient().onShowFileChooser(null, answers::add, null);
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(page).receiveResult(request, Activity.RESULT_CANCELED, null);
        // Cancelling must still answer the page, with exactly one null.
        assertEquals(Collections.singletonList(null), answers);
    }

    @Test
    public void jobManagementListsTheCompanyJobsAndOpensTheFormOnceVerified() {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        // With authStatus 2 the title click opens the job form; the next test shows the hint
        // without it.
        company.addProperty("authStatus", 2);
        // Two jobs are stored under the company's comId with status 1, each with a fresh id from
        // the store.
        for (String name : new String[]{"Android", "iOS"}) {
            JsonObject job = new JsonObject();
            job.addProperty("jobId", String.valueOf(AppUnderTest.backend.store.nextId()));
            job.add("comId", company.get("comId"));
            job.addProperty("jobName", name);
            job.addProperty("status", "1");
            job.addProperty("statusName", "正在招聘");
            AppUnderTest.backend.store.table("jobs").add(job);
        }
        JobManageActivity manage = Robolectric.buildActivity(JobManageActivity.class).setup().get();
        Screens.waitFor(() -> manage.listView.getAdapter() != null);
        assertEquals(2, manage.listView.getAdapter().getCount());
        Screens.waitFor(() -> manage.titleText.hasOnClickListeners());
        manage.titleText.performClick();
        assertEquals(JobManageReleaseJob.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jobManagementWithoutJobsShowsTheEmptyPageAndAnUnverifiedBossGetsTheHint() {
        CompanyInfoActivityTest.bossWithCompany();
        JobManageActivity manage = Robolectric.buildActivity(JobManageActivity.class).setup().get();
        // With no jobs the empty layout shows and the list is gone; without verification the title
        // click shows a fragment instead of starting the form.
        Screens.waitFor(() -> manage.emptyLayout.getVisibility() == View.VISIBLE && manage.titleText.hasOnClickListeners());
        assertEquals(View.GONE, manage.listView.getVisibility());
        manage.titleText.performClick();
        Screens.waitFor(() -> true);
        assertTrue(manage.getFragmentManager().findFragmentByTag("") != null);
    }

    @Test
    public void aCompanyLogoPickedAndCroppedIsUploadedAndShown() throws Exception {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        CompanyInfoActivity activity = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        Screens.waitFor(() -> CompanyInfoActivityTest.shown(activity));
        Screens.settle();
        activity.findViewById(R.id.head_info).performClick();
        // Same pick-then-crop chain as the avatar, started from head_info; success shows a toast,
        // stores an icon_ URL as companyLogo and shows the logo image.
        assertEquals(Intent.ACTION_PICK, answer(activity, new Intent().setData(Uri.parse("content://media/external/images/media/7"))).getAction());
        assertEquals(CropHeadImgActivity.class.getName(), answer(activity, new Intent().putExtra("file_path", picture())).getComponent().getClassName());
        Screens.waitFor(() -> "上传logo成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(company.get("companyLogo").getAsString().contains("icon_"));
        assertEquals(View.VISIBLE, activity.logoImage.getVisibility());
    }

    @Test
    public void theFullNameCannotBeChangedOnceSaved() throws Exception {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        CompanyInfoComName editor = Robolectric.buildActivity(CompanyInfoComName.class).setup().get();
        ((android.widget.EditText) editor.findViewById(R.id.edit_company_name)).setText("别的公司");
        editor.findViewById(R.id.tv_company_name_save).performClick();
        editor.confirmDialog.getContentView().findViewById(R.id.dialog_ok).performClick();
        // The one-second sleep leaves time for an asynchronous save to land before the test checks
        // that the stored name is unchanged and the editor stays open.
        Thread.sleep(1000);
        Screens.waitFor(() -> true);
        assertEquals("来面面科技有限公司", company.get("companyName").getAsString());
        assertTrue(!editor.isFinishing());
    }
}
