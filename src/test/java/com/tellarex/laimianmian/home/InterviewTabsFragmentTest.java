package com.tellarex.laimianmian.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tellarex.laimianmian.home.HomeFragmentTest.child;
import static org.junit.Assert.assertEquals;

/** The "约面面" tab: its three interview lists under one TabLayout. */
@RunWith(RobolectricTestRunner.class)
public class InterviewTabsFragmentTest {

    @Test
    public void selectingThePendingTabReloadsItsList() {
        JsonObject seeker = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000002", 1);
        JsonObject boss = AppUnderTest.backend.store.login("13800000001");
        invitation(seeker, boss);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_rb_3).performClick();
        Screens.waitFor(() -> true);
        InviteListFragment pending = child(main, InviteListFragment.class);
        RecyclerView list = pending.getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Screens.waitFor(() -> true);

        invitation(seeker, boss);
        TabLayout tabs = child(main, InterviewTabsFragment.class).getView().findViewById(0x7f0f0115);
        tabs.getTabAt(1).select();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    private static void invitation(JsonObject seeker, JsonObject boss) {
        JsonObject interview = new JsonObject();
        interview.addProperty("id", AppUnderTest.backend.store.nextId());
        interview.addProperty("jobId", "");
        interview.add("userId", seeker.get("userId"));
        interview.addProperty("bossUserId", boss.get("userId").getAsString());
        interview.add("sourceId", boss.get("userId"));
        interview.addProperty("flow", "20");
        interview.addProperty("status", "20");
        interview.addProperty("interviewDate", "2099-03-07");
        interview.addProperty("interviewTime", "14:00-15:00");
        interview.addProperty("startTime", "14:00");
        interview.addProperty("endTime", "15:00");
        AppUnderTest.backend.store.table("interviews").add(interview);
    }
}
