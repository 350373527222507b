package com.tellarex.laimianmian.home;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tellarex.laimianmian.home.HomeFragmentTest.child;
import static com.tellarex.laimianmian.home.HomeFragmentTest.hiringJob;
import static org.junit.Assert.assertEquals;

/** The second tab: short videos of the companies. */
@RunWith(RobolectricTestRunner.class)
public class ContentTabsFragmentTest {

    @Test
    public void shortVideosTabListsTheStoredCompanyVideos() {
        JsonObject job = hiringJob("13900000001", "测试科技", "Java");
        JsonObject video = new JsonObject();
        video.add("id", job.get("comId"));
        video.addProperty("videoType", "2");
        video.addProperty("imgUrl", "http://127.0.0.1/cover.png");
        video.addProperty("videoId", "v1");
        AppUnderTest.backend.store.table("videos").add(video);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_rb_2).performClick();
        Screens.waitFor(() -> true);
        VideoListFragment videos = child(main, VideoListFragment.class);
        Screens.waitFor(() -> VideoListFragment.adapter != null && videos.videoList.size() == 1);
        assertEquals(1, VideoListFragment.adapter.getItemCount());
    }
}
