/*
 * Tests for the guide pager shown on first launch. Every way out of it, whether the enter button
 * on the first two pages or the skip button on the last, must start MainActivity and record in
 * shared preferences that the guide has been seen.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidanceActivityTest {

    /**
     * The fallback value passed to getString is not first, so a missing preference fails this
     * assertion just as a wrong value would.
     */
    private void assertOpensMainAndStoresFirstRun(GuidanceActivity guide, View button) {
        button.performClick();
        Screens.waitFor(() -> true);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("first", guide.getSharedPreferences("Mianmian", 0).getString("isfirst", "1"));
    }

    @Test
    public void firstPageButtonOpensMain() {
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidance_view_pager);
        // Pager children are the page views, which exist only for pages the pager has already
        // built; pages 0 and 1 are built at start.
        assertOpensMainAndStoresFirstRun(guide, pager.getChildAt(0).findViewById(R.id.enter_main_button));
    }

    @Test
    public void secondPageButtonOpensMain() {
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidance_view_pager);
        assertOpensMainAndStoresFirstRun(guide, pager.getChildAt(1).findViewById(R.id.enter_main_button));
    }

    @Test
    public void skipButtonShowsOnTheLastPageAndOpensMain() {
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidance_view_pager);
        // The skip button only becomes visible after the pager has moved to the third page and the
        // page change has been handled.
        pager.setCurrentItem(2);
        Screens.waitFor(() -> true);
        assertEquals(View.VISIBLE, guide.skipButton.getVisibility());
        assertOpensMainAndStoresFirstRun(guide, guide.skipButton);
    }
}
