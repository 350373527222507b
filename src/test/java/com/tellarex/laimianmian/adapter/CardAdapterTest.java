/*
 * Checks that tapping a job seeker's card on the home list opens that person's talent page. A
 * seeker is created by logging them in and given a name, job and cover. MainActivity is started,
 * and the test waits until HomeFragment's list has a header-wrapped adapter holding at least one
 * card. Clicking the first card must start TalentsInfo with the seeker's user and resume ids.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.Activitys.TalentsInfo;
import com.tellarex.laimianmian.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardAdapterTest {

    @Test
    public void tappingAJobSeekersCardOpensTheTalentPage() {
        // The record that login returns is the stored user, and it is edited in place to give the
        // seeker a name, job and cover.
        JsonObject seeker = AppUnderTest.backend.store.login("13800000003");
        seeker.addProperty("userName", "韩梅梅");
        seeker.addProperty("jobName", "设计师");
        seeker.addProperty("imgUrl", AppUnderTest.backend.url() + "uploads/cover.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView[] list = new ListView[1];
        Screens.waitFor(() -> {
            Fragment home = Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class);
            // On early passes the fragment or its view may not exist yet, so each is checked
            // before the list is looked up.
            list[0] = home == null || home.getView() == null ? null : (ListView) home.getView().findViewById(R.id.listview);
            // A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter, so
            // the real adapter is read from inside it; the count check waits for the list's data
            // to arrive.
            return list[0] != null && list[0].getAdapter() instanceof HeaderViewListAdapter
                    && ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter() != null
                    && ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter().getCount() > 0;
        });
        CardAdapter cards = (CardAdapter) ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter();

        // With no view to reuse, getView builds the first card fresh; it is not attached to the
        // list, yet its click listener still runs on performClick.
        View card = cards.getView(0, null, list[0]);
        card.performClick();
        // The card starts the page from MainActivity, so the activity's shadow records the intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TalentsInfo.class.getName(), next.getComponent().getClassName());
        // Compared as strings, because the ids are passed as string extras whatever type the store
        // holds.
        assertEquals(seeker.get("userId").getAsString(), next.getStringExtra("resumeUserId"));
        assertEquals(seeker.get("resumeId").getAsString(), next.getStringExtra("resumeId"));
    }
}
