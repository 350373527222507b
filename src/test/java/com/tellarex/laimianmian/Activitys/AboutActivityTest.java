package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.home.HomeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theMineTabFooterOpensAboutWhoseBackButtonCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_rb_4).performClick();
        Screens.waitFor(() -> true);
        HomeFragment2 mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof HomeFragment2 ? (HomeFragment2) f : mine;
        }
        Field footer = HomeFragment2.class.getDeclaredField("footerView");
        footer.setAccessible(true);
        ((View) footer.get(mine)).findViewById(R.id.footer_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
