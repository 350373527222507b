package com.tellarex.laimianmian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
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
        JsonObject post = new JsonObject();
        post.addProperty("id", 1);
        post.addProperty("coverUrl", "");
        post.addProperty("communityType", 2);
        post.addProperty("userPhoto", "");
        post.addProperty("userName", "小王");
        post.addProperty("uId", 3);
        post.addProperty("uploadTime", "2026-12-15 10:00:00");
        post.addProperty("sourceId", 4);
        post.addProperty("userType", 1);
        AppUnderTest.backend.store.table("community").add(post);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        Screens.waitFor(() -> Screens.fragment(main.getSupportFragmentManager(), ContentTabsFragment.class) != null
                && Screens.fragment(main.getSupportFragmentManager(), ContentTabsFragment.class).getView() != null);
        ((ViewPager) Screens.fragment(main.getSupportFragmentManager(), ContentTabsFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView[] list = new RecyclerView[1];
        Screens.waitFor(() -> {
            Fragment fragment = Screens.fragment(main.getSupportFragmentManager(), JobListFragment.class);
            list[0] = fragment == null || fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.recy_talent);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });

        View card = Screens.holder(list[0], 0).itemView;
        assertEquals("小王", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("＃ 萝卜，快去领走", ((TextView) card.findViewById(R.id.tv_live_info)).getText().toString());
        assertEquals(R.mipmap.ic_verified, shadowOf(((ImageView) card.findViewById(R.id.play_img)).getDrawable()).getCreatedFromResId());
    }
}
