/*
 * Drives the interview booking popups from a job page. The action button opens a time picker
 * popup, whose confirm button opens a second popup asking to book the chosen day and hour.
 * Confirming that popup stores an interview in the backend. Each test signs in as a seeker on a
 * boss's job seeded by JobInfoPageTest.job. The popups are found as the shadow application's
 * latest popup window.
 */
package com.tellarex.laimianmian.signal;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.JobInfoPage;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopupHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSeekerPicksTodaysNextSlotAndConfirmsTheInterview() {
        JobInfoPage page = jobPage();
        Date now = new Date();
        String day = new SimpleDateFormat("MM月dd日").format(now);
        // The picker's default slot is the current hour to the next one. At 14:xx, for example, it
        // reads "14:00-15:00", and at 23 the end is written as 24.
        String slot = String.format("%02d:00-%02d:00", now.getHours(), now.getHours() + 1);
        page.findViewById(R.id.action_layout1).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        // Confirming without touching the picker takes today and that default slot.
        picker.getContentView().findViewById(R.id.confirm).performClick();
        assertFalse(picker.isShowing());

        PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
        // The message joins the company name 来面面, the day in MM月dd日 form and the slot.
        assertEquals("您好，你要预约“来面面”于" + day + slot, ((TextView) confirm.getContentView().findViewById(R.id.record_msg)).getText().toString());
        assertEquals("进行视频面试？", ((TextView) confirm.getContentView().findViewById(R.id.record_pop)).getText().toString());
        confirm.getContentView().findViewById(R.id.record_confirm).performClick();
        Screens.waitFor(() -> !AppUnderTest.backend.store.table("interviews").isEmpty());
        JsonObject interview = AppUnderTest.backend.store.table("interviews").get(0);
        assertEquals(slot, interview.get("interviewTime").getAsString());
        // A newly booked interview is stored with status "20".
        assertEquals("20", interview.get("status").getAsString());
    }

    @Test
    public void closingThePickerSendsNothing() {
        JobInfoPage page = jobPage();
        page.findViewById(R.id.action_layout1).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.close).performClick();
        assertFalse(picker.isShowing());
        // No second popup was opened, because the latest popup is still the picker.
        assertTrue(shadowOf(app).getLatestPopupWindow() == picker);
        assertTrue(AppUnderTest.backend.store.table("interviews").isEmpty());
    }

    /** A seeker with a résumé on the page of a boss's open job. */
    private JobInfoPage jobPage() {
        JsonObject job = com.tellarex.laimianmian.Activitys.JobInfoPageTest.job("13800000002", "1");
        Screens.signIn(app, "13800000001", 1);
        AppPrefs.setEditStatus(app, "0");
        JobInfoPage page = Robolectric.buildActivity(JobInfoPage.class, new Intent(app, JobInfoPage.class).putExtra("jobId", job.get("jobId").getAsString())).setup().get();
        // The page stores the job's company name in AppPrefs once the job info has loaded, so
        // waiting for 来面面 means the page is ready.
        Screens.waitFor(() -> "来面面".equals(AppPrefs.getYuemianCom(page)));
        return page;
    }
}
