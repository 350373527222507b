/*
 * Robolectric tests for the company profile screen and its single-field editors, run against the
 * in-process backend that AppUnderTest exposes. Each editor is built as its own activity: the test
 * types a value, taps save, waits for the editor to finish, and then checks two things, the
 * company row in the backend store and what a freshly built CompanyInfoActivity shows.
 * Screens.waitFor polls a condition while asynchronous answers arrive, so each step that depends
 * on a network reply waits on a visible effect first. Toasts are read back through ShadowToast.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {

    /** A signed-in boss whose company already has its full name, as the name screen leaves it. */
    static JsonObject bossWithCompany() {
        JsonObject company = Screens.bossCompany();
        company.addProperty("companyName", "来面面科技有限公司");
        return company;
    }

    private static CompanyInfoActivity openCompany() {
        // setup() takes the activity through create, start and resume, but the company data
        // arrives later, so callers only get the activity back after the wait below.
        CompanyInfoActivity activity = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        Screens.waitFor(() -> shown(activity));
        return activity;
    }

    /** The company answer has arrived: it always hides either the feature text or the feature arrow. */
    static boolean shown(CompanyInfoActivity activity) {
        // The null check covers the moment before the views are bound, when featureIcon would not
        // be usable either.
        return activity.featureText != null && (activity.featureText.getVisibility() == View.GONE || activity.featureIcon.getVisibility() == View.GONE);
    }

    /**
     * This helper returns only once the editor finishes, which these tests treat as the sign of a
     * successful save; a refused save never reaches that point.
     */
    private static void typeAndSave(Activity editor, int input, int save, String text) {
        ((EditText) editor.findViewById(input)).setText(text);
        editor.findViewById(save).performClick();
        Screens.waitFor(editor::isFinishing);
    }

    @Test
    public void fullNameIsSavedAfterConfirmingAndUnlocksTheCompanyRows() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject user = Screens.signIn(context, "13800000001", 2);
        CompanyInfoComName editor = Robolectric.buildActivity(CompanyInfoComName.class).setup().get();
        ((EditText) editor.findViewById(R.id.edit_company_name)).setText("来面面科技有限公司");
        editor.findViewById(R.id.tv_company_name_save).performClick();
        // Saving the full name goes through a confirmation dialog, and only its OK button sends
        // the name to the backend.
        editor.confirmDialog.getContentView().findViewById(R.id.dialog_ok).performClick();
        Screens.waitFor(editor::isFinishing);

        JsonObject company = AppUnderTest.backend.store.find("companies", "userId", user.get("userId").getAsString());
        assertEquals("来面面科技有限公司", company.get("companyName").getAsString());
        // The comId the backend assigned to the new row must also be stored locally, because the
        // other company screens depend on that stored id.
        assertEquals(company.get("comId").getAsInt(), AppPrefs.getComId(context));
        CompanyInfoActivity activity = openCompany();
        activity.nameLayout.performClick();
        // Once the full name is set, tapping its row no longer opens an editor; it toasts the name
        // that was already entered.
        assertEquals("您已经填写公司全称：来面面科技有限公司", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFullNameIsRefusedWithoutTheConfirmation() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        CompanyInfoComName editor = Robolectric.buildActivity(CompanyInfoComName.class).setup().get();
        editor.findViewById(R.id.tv_company_name_save).performClick();
        assertEquals("公司全称不能为空", ShadowToast.getTextOfLatestToast());
        // A null dialog shows that the emptiness check runs before the confirmation is ever built.
        assertNull(editor.confirmDialog);
    }

    @Test
    public void rowsAskForTheFullNameFirst() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        CompanyInfoActivity activity = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        Screens.waitFor(() -> shown(activity));
        // With no full name yet, the name row hides its arrow icon, and the other rows answer taps
        // with a toast instead of opening their editors.
        assertEquals(View.GONE, activity.nameIcon.getVisibility());
        activity.findViewById(R.id.simply_info).performClick();
        assertEquals("请先填写公司全称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortNameIsSavedAndShown() {
        JsonObject company = bossWithCompany();
        CompanyInfoActivity activity = openCompany();
        // Robolectric records the launch but does not start the next activity, so the test builds
        // the short-name editor itself.
        activity.findViewById(R.id.simply_info).performClick();
        typeAndSave(Robolectric.buildActivity(CompanyInfoShortName.class).setup().get(), R.id.edit_company_name, R.id.tv_company_name_save, "来面面");
        assertEquals("来面面", company.get("shortName").getAsString());
        assertEquals("保存公司简称成功", ShadowToast.getTextOfLatestToast());
        // A second screen is built from scratch so the shown value has to come from the backend,
        // not from leftover view state.
        CompanyInfoActivity again = openCompany();
        assertEquals("来面面", again.shortNameText.getText().toString());
    }

    @Test
    public void websiteIsSavedAndShown() {
        JsonObject company = bossWithCompany();
        typeAndSave(Robolectric.buildActivity(CompanyInfoComWeb.class).setup().get(), R.id.edit_company_name, R.id.tv_company_name_save, "http://laimianmian.example");
        assertEquals("http://laimianmian.example", company.get("comUrl").getAsString());
        assertEquals("http://laimianmian.example", openCompany().webText.getText().toString());
    }

    @Test
    public void descriptionIsSavedAndHandedBackToItsEditor() {
        JsonObject company = bossWithCompany();
        typeAndSave(Robolectric.buildActivity(CompanyInfoComDesc.class).setup().get(), R.id.edit_company_describe, R.id.tv_company_describe_save, "做视频面试的公司");
        assertEquals("做视频面试的公司", company.get("companyDesc").getAsString());
        CompanyInfoActivity activity = openCompany();
        // The row's arrow is visible once a description exists, and the next click hands the
        // stored text to the editor through the comDesc extra.
        assertEquals(View.VISIBLE, activity.addressIcon.getVisibility());
        activity.addressLayout.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("做视频面试的公司", next.getStringExtra("comDesc"));
    }

    @Test
    public void myPositionIsSavedAndShown() {
        JsonObject company = bossWithCompany();
        typeAndSave(Robolectric.buildActivity(CompanyInfoMyJob.class).setup().get(), R.id.edit_company_name, R.id.tv_company_name_save, "技术总监");
        assertEquals("技术总监", company.get("jobName").getAsString());
        assertEquals("技术总监", openCompany().positionText.getText().toString());
    }

    @Test
    public void emptyWebsiteIsRefused() {
        JsonObject company = bossWithCompany();
        CompanyInfoComWeb editor = Robolectric.buildActivity(CompanyInfoComWeb.class).setup().get();
        editor.findViewById(R.id.tv_company_name_save).performClick();
        assertEquals("公司官网不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // The field stays at the empty value the boss company starts with, and the editor stays
        // open.
        assertEquals("", company.get("comUrl").getAsString());
    }

    @Test
    public void scalePickerSavesTheChosenScale() {
        JsonObject company = bossWithCompany();
        CompanyInfoActivity activity = openCompany();
        activity.findViewById(R.id.scale_info).performClick();
        LoopView wheel = activity.scalePopup.getContentView().findViewById(R.id.loop_view);
        // The wheel is only usable once all six scale names have loaded; position 2 is the third
        // entry, which the backend data names 100-499人.
        Screens.waitFor(() -> activity.scaleNames.size() == 6);
        wheel.setCurrentPosition(2);
        activity.scalePopup.getContentView().findViewById(R.id.loop_ok).performClick();
        // Closing the popup is the sign that the save request has come back.
        Screens.waitFor(() -> !activity.scalePopup.isShowing());
        assertEquals("100-499人", company.get("scaleName").getAsString());
        assertEquals("100-499人", activity.scaleText.getText().toString());
    }

    @Test
    public void stagePickerSavesTheChosenStage() {
        JsonObject company = bossWithCompany();
        CompanyInfoActivity activity = openCompany();
        activity.findViewById(R.id.stage_info).performClick();
        LoopView wheel = activity.stagePopup.getContentView().findViewById(R.id.loop_view);
        // Eight stage names are expected; position 1 is the second entry, 天使轮.
        Screens.waitFor(() -> activity.stageNames.size() == 8);
        wheel.setCurrentPosition(1);
        activity.stagePopup.getContentView().findViewById(R.id.loop_ok).performClick();
        Screens.waitFor(() -> !activity.stagePopup.isShowing());
        assertEquals("天使轮", company.get("assetsName").getAsString());
        assertEquals("天使轮", activity.stageText.getText().toString());
    }

    @Test
    public void theUploadedLogoIsShown() {
        JsonObject company = bossWithCompany();
        company.addProperty("companyLogo", Screens.uploaded("logo.png"));
        CompanyInfoActivity activity = openCompany();
        // The drawable only becomes a GlideDrawable once Glide has loaded the uploaded file, so
        // this waits for the load itself rather than for the view.
        Screens.waitFor(() -> activity.logoImage.getDrawable() instanceof GlideDrawable);
        assertEquals(View.VISIBLE, activity.logoImage.getVisibility());
    }

    @Test
    public void verifiedCompanyLocksTheRegisteredRows() {
        JsonObject company = bossWithCompany();
        // With authStatus 2 the short name and industry rows become read-only, while the website
        // row stays editable.
        company.addProperty("authStatus", 2);
        CompanyInfoActivity activity = openCompany();
        assertFalse(activity.findViewById(R.id.simply_info).isEnabled());
        assertFalse(activity.findViewById(R.id.industry).isEnabled());
        assertTrue(activity.findViewById(R.id.website_info).isEnabled());
    }
}
