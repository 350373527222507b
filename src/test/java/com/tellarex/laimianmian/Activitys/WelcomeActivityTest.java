/*
 * Starts the welcome screen on a first run with the back end's current package set to version 7.
 * It must store the download URL and version 7 in the "Allapp" preferences, and after two seconds
 * of main-looper time it must open the guide screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.os.Looper;

import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstRunOpensTheGuideAfterTwoSecondsAndStoresTheUpdate() {
        AppUnderTest.backend.data.getAsJsonObject("currentPackage").addProperty("version", 7);
        Welcome_Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        // The version check is an HTTP call answered on another thread; once download_url appears
        // its answer has been handled, so update_version can then be read.
        Screens.waitFor(() -> welcome.getSharedPreferences("Allapp", 0).getString("download_url", null) != null);
        assertEquals(7, welcome.getSharedPreferences("Allapp", 0).getInt("update_version", 0));
        // idleFor advances Robolectric's main-looper clock by two seconds, which runs the delayed
        // start of the next screen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuidanceActivity.class.getName(), next.getComponent().getClassName());
    }
}
