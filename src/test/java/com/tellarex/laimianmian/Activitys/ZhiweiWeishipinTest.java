/*
 * Covers the job's short-video screen. The first test follows the recording round trip: the
 * publish button's intent must resolve to the library's RecorderActivity. The recorder is built
 * from that intent, and the intent it starts back builds a new ZhiweiWeishipin, which must create
 * a video record of type "3" for job 61 at the back end. The second test seeds such a record and
 * expects the button to offer recording again and the title to be hidden.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.duanqu.qupai.RecorderActivity;
import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhiweiWeishipinTest {

    @Test
    public void theRecorderHandsItsRecordingBackAndANewVideoIsCreatedForTheJob() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiweiWeishipin.class).putExtra("jobId", "61");
        ZhiweiWeishipin screen = Robolectric.buildActivity(ZhiweiWeishipin.class, intent).setup().get();
        screen.publishButton.performClick();
        Intent record = shadowOf(screen).getNextStartedActivity();
        // MATCH_DEFAULT_ONLY keeps only activities whose filters accept the default category, as
        // startActivity needs, so this proves the intent would really reach the recorder.
        ResolveInfo recorder = screen.getPackageManager().resolveActivity(record, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(RecorderActivity.class.getName(), recorder.activityInfo.name);
        // The recorder is set up from the publish intent, and the intent it starts next is its
        // hand-back; a second ZhiweiWeishipin built from that intent receives the recording.
        Intent back = shadowOf(Robolectric.buildActivity(RecorderActivity.class, record).setup().get()).getNextStartedActivity();
        Robolectric.buildActivity(ZhiweiWeishipin.class, back).setup();
        // Creating the video is an HTTP call, so the test waits for a row in the videos table;
        // that table starts empty because AppUnderTest starts a fresh back end for each test.
        Screens.waitFor(() -> !AppUnderTest.backend.store.table("videos").isEmpty());
        JsonObject video = AppUnderTest.backend.store.table("videos").get(0);
        assertEquals("61", video.get("id").getAsString());
        assertEquals("3", video.get("videoType").getAsString());
    }

    @Test
    public void recordedVideoOfTheJobOffersToRecordAgain() {
        JsonObject video = new JsonObject();
        video.addProperty("id", "62");
        video.addProperty("videoType", "3");
        video.addProperty("videoId", "v62");
        video.addProperty("imgUrl", AppUnderTest.backend.url() + "uploads/c.png");
        AppUnderTest.backend.store.table("videos").add(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiweiWeishipin.class).putExtra("jobId", "62");
        ZhiweiWeishipin screen = Robolectric.buildActivity(ZhiweiWeishipin.class, intent).setup().get();
        // The label changes only after the screen's request for the job's video is answered, so
        // the test waits for the record-again text instead of checking at once.
        Screens.waitFor(() -> "重新拍摄".equals(screen.publishButton.getText().toString()));
        assertEquals(View.GONE, screen.titleView.getVisibility());
    }
}
