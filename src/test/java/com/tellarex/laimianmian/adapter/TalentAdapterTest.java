/*
 * Opens the main screen on tab 2, waits until the live list fragment's RecyclerView has rows, and
 * checks that the first card shows the anchor name, the company and job, and the room title from
 * the store.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.home.LiveListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TalentAdapterTest {

    @Test
    public void liveListShowsTheStoredLivesWithTheAnchorTheJobAndTheRoomTitle() {
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        RecyclerView[] list = new RecyclerView[1];
        Screens.waitFor(() -> {
            Fragment fragment = Screens.fragment(main.getSupportFragmentManager(), LiveListFragment.class);
            // The list is found by a raw resource id and the fragment by class, and both are
            // looked up again on each poll until the fragment has a view.
            list[0] = fragment == null || fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(0x7f0f00e7);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });

        RecyclerView.ViewHolder holder = Screens.holder(list[0], 0);
        assertEquals("张经理", text(holder.itemView, R.id.text_talent_name));
        // The job line joins the company name and the job name with a single space.
        assertEquals("面面科技 产品经理", text(holder.itemView, R.id.job_title));
        assertEquals("春招直播", text(holder.itemView, R.id.city_info));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
