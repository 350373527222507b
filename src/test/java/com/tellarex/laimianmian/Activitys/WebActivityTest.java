package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void sharedResumeLinkIsResolvedByTheManifestAndOpensTheResumeThroughMain() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("laimianmian://share?shareType=1&resumeId=31&resumeUserId=32"));
        // Resolving through the package manager proves the manifest's intent filter matches this
        // scheme and host; building WebActivity directly below would not show that.
        assertEquals(WebActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        // getNextStartedActivity returns the intent WebActivity started without running it;
        // MainActivity is built from that intent to follow the hop.
        Intent main = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("31", main.getStringExtra("resumeId"));
        assertEquals("32", main.getStringExtra("resumeUserId"));
        assertTrue(web.isFinishing());
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // With shareType 1 MainActivity goes on to TalentsInfo and carries resumeId along.
        Intent talents = shadowOf(shell).getNextStartedActivity();
        assertEquals(TalentsInfo.class.getName(), talents.getComponent().getClassName());
        assertEquals("31", talents.getStringExtra("resumeId"));
    }

    @Test
    public void sharedJobLinkOpensTheJobThroughMain() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("laimianmian://share?shareType=2&jobId=44"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        Intent main = shadowOf(web).getNextStartedActivity();
        // shareType is passed on as a string extra, "2" here, and with it MainActivity opens the
        // job page instead of the resume.
        assertEquals("2", main.getStringExtra("shareType"));
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent job = shadowOf(shell).getNextStartedActivity();
        assertEquals(JobInfoPage.class.getName(), job.getComponent().getClassName());
        assertEquals("44", job.getStringExtra("jobId"));
    }
}
