/*
 * Opens the main screen on tab 2, moves the content pager to page 2 and waits until the job list
 * fragment's RecyclerView has rows, then checks the first card. Nothing is seeded here, so the
 * card comes from what the backend store already holds.
 */
package com.tellarex.laimianmian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.home.ContentTabsFragment;
import com.tellarex.laimianmian.home.JobListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobCardAdapterTest {

    @Test
    public void faceCircleCardShowsTheNameTheVerifiedIconAndTheTextOfItsType() {
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        // The pager lives inside the tabs fragment, so it is reached only once that fragment has a
        // view.
        Screens.waitFor(() -> Screens.fragment(main.getSupportFragmentManager(), ContentTabsFragment.class) != null
                && Screens.fragment(main.getSupportFragmentManager(), ContentTabsFragment.class).getView() != null);
        ((ViewPager) Screens.fragment(main.getSupportFragmentManager(), ContentTabsFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView[] list = new RecyclerView[1];
        Screens.waitFor(() -> {
            Fragment fragment = Screens.fragment(main.getSupportFragmentManager(), JobListFragment.class);
            // The job list fragment is looked up on each poll because it is null until the pager
            // creates its page.
            list[0] = fragment == null || fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.recy_talent);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });

        View card = Screens.holder(list[0], 0).itemView;
        assertEquals("小王", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // The info text takes its wording from the card's type, prefixed with a full-width number
        // sign.
        assertEquals("＃ 萝卜，快去领走", ((TextView) card.findViewById(R.id.tv_live_info)).getText().toString());
        // getCreatedFromResId confirms the icon was loaded from the ic_verified resource, not only
        // that some image is set.
        assertEquals(R.mipmap.ic_verified, shadowOf(((ImageView) card.findViewById(R.id.play_img)).getDrawable()).getCreatedFromResId());
    }
}
