/*
 * Drives the call-ending screen under Robolectric. A signed-in job seeker and an interview record
 * with id "77" are put in the back end's store, and the screen is started with a duration of 95
 * and that interview id. Tapping the finish button must write the duration and a mark of "0" back
 * to that record and close the screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoFinishActivityTest {

    @Test
    public void finishingReportsTheCallTimeAndCloses() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JsonObject interview = new JsonObject();
        interview.addProperty("id", "77");
        AppUnderTest.backend.store.table("interviews").add(interview);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFinishActivity.class)
                .putExtra("totalDuration", 95).putExtra("interviewId", "77");
        VideoFinishActivity finish = Robolectric.buildActivity(VideoFinishActivity.class, intent).setup().get();
        finish.findViewById(R.id.btn_finish).performClick();
        // The report travels over HTTP on OkHttp's threads, so the test runs the main looper until
        // the screen is finishing before it reads any field.
        Screens.waitFor(finish::isFinishing);
        // The back end updates the very object added to its table, so the result is read straight
        // from it; the int extra 95 comes back as the string "95".
        assertEquals("95", interview.get("totalAgoraTime").getAsString());
        assertEquals("0", interview.get("interviewMark").getAsString());
    }
}
