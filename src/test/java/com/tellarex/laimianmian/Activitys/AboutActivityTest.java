/*
 * Robolectric check of the About path: opens MainActivity on tab_rb_4, reaches the
 * ProfileFragment's footerView through Screens.field, clicks its footer_layout, expects
 * AboutActivity to be started, then runs that screen and expects its back button to finish it.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.home.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theMineTabFooterOpensAboutWhoseBackButtonCloses() throws Exception {
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_4);
        Screens.waitFor(() -> true);
        ProfileFragment mine = Screens.fragment(main.getSupportFragmentManager(), ProfileFragment.class);
        ((View) Screens.field(mine, "footerView")).findViewById(R.id.footer_layout).performClick();
        // Robolectric only records the started intent, so the test builds AboutActivity itself
        // from the captured intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
