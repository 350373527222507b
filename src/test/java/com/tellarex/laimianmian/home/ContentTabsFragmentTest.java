/*
 * Robolectric tests for the second bottom tab of MainActivity, run against the in-process back end
 * in AppUnderTest. Each test first writes rows straight into that back end's store tables, then
 * opens the tab. It then polls the fragments' fields until their asynchronous answers have been
 * applied. The tests cover the short-video list (listing, load-more keeping the scroll position,
 * and play, pause and replay through ShadowMediaPlayer, including a clip that can't be opened) and
 * the community feed's paging and failed refresh. Helpers from HomeFragmentTest find nested
 * fragments and read the refresh layout's listeners by reflection, so load-more and refresh fire
 * without gestures.
 */
package com.tellarex.laimianmian.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tellarex.laimianmian.CustomView.PlayerState;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tellarex.laimianmian.CustomView.TextureVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static com.tellarex.laimianmian.home.HomeFragmentTest.child;
import static com.tellarex.laimianmian.home.HomeFragmentTest.hiringJob;
import static com.tellarex.laimianmian.home.HomeFragmentTest.pull;
import static com.tellarex.laimianmian.home.HomeFragmentTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second tab: short videos of the companies. */
@RunWith(RobolectricTestRunner.class)
public class ContentTabsFragmentTest {

    @Test
    public void shortVideosTabListsAJobsVideoUnderItsCompany() {
        // The video below has type "3" and is owned by the job's id rather than the company's, yet
        // the card must show the company's short name, so the list has to map a job video back to
        // its company.
        JsonObject job = hiringJob("13900000001", "测试科技", "Java");
        storeVideo(job.get("jobId"), "3", "http://127.0.0.1/cover.png", "v1");
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        // The always-true wait runs before the child lookup; child throws an AssertionError
        // instead of returning null if the fragment is not attached yet.
        Screens.waitFor(() -> true);
        VideoListFragment videos = child(main, VideoListFragment.class);
        // adapter is a static field of VideoListFragment, so it is null-checked together with this
        // instance's list before the count is read.
        Screens.waitFor(() -> VideoListFragment.adapter != null && videos.videoList.size() == 1);
        assertEquals(1, VideoListFragment.adapter.getItemCount());
        // The card title equals the company short name passed to hiringJob, not the job name
        // "Java".
        assertEquals("测试科技", ((com.tellarex.laimianmian.bean.VideoItem) videos.videoList.get(0)).title);
    }

    @Test
    public void loadingMoreVideosKeepsTheListWhereItWas() {
        JsonObject job = hiringJob("13900000001", "测试科技", "Java");
        // Twelve company videos of type "2"; each video id is distinct, so each one is served from
        // its own uploads/ path.
        for (int i = 0; i < 12; i++) {
            storeVideo(job.get("comId"), "2", "", "v" + i);
        }
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        Screens.settle();
        VideoListFragment videos = child(main, VideoListFragment.class);
        // The position is read after a wait so the scroll has been laid out; the check that first
        // > 0 below proves the scroll took effect.
        videos.recyclerView.scrollToPosition(5);
        Screens.waitFor(() -> true);
        int first = ((LinearLayoutManager) videos.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // push returns the layout's private pushListener; calling onLoadMore on it runs the same
        // code a push-up gesture would.
        push(videos.refreshLayout).onLoadMore();
        Screens.settle();
        // The list ends with exactly the 12 stored videos, and the first visible row must be the
        // one seen before the load, so loading more neither duplicates rows nor jumps back to the
        // top.
        assertEquals(12, videos.recyclerView.getAdapter().getItemCount());
        assertTrue(first > 0);
        assertEquals(first, ((LinearLayoutManager) videos.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** Stores a short video of the given owner id (company, or job for type 3), served as uploads/ + videoId. */
    private static void storeVideo(JsonElement id, String videoType, String imgUrl, String videoId) {
        JsonObject video = new JsonObject();
        video.add("id", id);
        video.addProperty("videoType", videoType);
        video.addProperty("imgUrl", imgUrl);
        video.addProperty("videoId", videoId);
        // The row goes into the back end's "videos" table, so it must be stored before the tab
        // opens and requests its list.
        AppUnderTest.backend.store.table("videos").add(video);
    }

    /** The bound card of the only short video, stored with that video id (served as uploads/ + id). */
    private static RecyclerView.ViewHolder videoCard(String videoId) {
        JsonObject job = hiringJob("13900000001", "测试科技", "Java");
        storeVideo(job.get("comId"), "2", "", videoId);
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        Screens.waitFor(() -> true);
        VideoListFragment videos = child(main, VideoListFragment.class);
        Screens.waitFor(() -> VideoListFragment.adapter != null && videos.videoList.size() == 1);
        // The holder is created and bound by hand on a fresh FrameLayout parent with view type 0,
        // so the test gets a card for position 0 whether or not the RecyclerView has laid it out.
        RecyclerView.ViewHolder holder = VideoListFragment.adapter.createViewHolder(new FrameLayout(main), 0);
        VideoListFragment.adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void tappingAVideoPlaysItASecondTapPausesItAndOnceEndedATapPlaysItAgain() {
        // MediaInfo(60000, 100) gives a 60000 ms clip with a 100 ms preparation delay, keyed by
        // the exact url the card uses: backend url + "uploads/" + "v2".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppUnderTest.backend.url() + "uploads/v2"), new ShadowMediaPlayer.MediaInfo(60000, 100));
        RecyclerView.ViewHolder holder = videoCard("v2");
        TextureVideoView player = holder.itemView.findViewById(R.id.texture_video);
        View playIcon = holder.itemView.findViewById(R.id.iv_play);

        // The first tap starts preparation: state PREPARING, loading spinner shown and play icon
        // hidden until the player is ready.
        player.performClick();
        assertEquals(PlayerState.PREPARING, player.getState());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.GONE, playIcon.getVisibility());
        // Idling 200 ms passes the 100 ms preparation delay, so the prepared callback runs and the
        // state becomes PLAYING.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(PlayerState.PLAYING, player.getState());

        // A tap while playing pauses and brings the play icon back.
        player.performClick();
        assertEquals(PlayerState.PAUSE, player.getState());
        assertEquals(View.VISIBLE, playIcon.getVisibility());

        // This tap resumes playback; idling 60 s then runs the 60000 ms clip to its end, after
        // which the play icon is shown again.
        player.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, playIcon.getVisibility());
        // After completion a tap goes back through PREPARING, so an ended clip is prepared again
        // rather than resumed.
        player.performClick();
        assertEquals(PlayerState.PREPARING, player.getState());
    }

    @Test
    public void aVideoThePlayerCannotOpenShowsItsPlayIconAgain() {
        RecyclerView.ViewHolder holder = videoCard("v3");
        // No media info is registered for this url, so the player's setDataSource throws.
        holder.itemView.findViewById(R.id.texture_video).performClick();
        // The failed open must undo the first tap's UI: spinner hidden and play icon visible
        // again.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void communityFeedLoadsMorePostsWhenPushedUp() {
        // communityType cycles through 1 to 4 by 1 + i % 4, e.g. i = 0 gives 1 and i = 5 gives 2,
        // so every type appears in the feed.
        for (int i = 0; i < 9; i++) { // with data.json's 3 posts, 12 in all
            JsonObject post = new JsonObject();
            // Ids come from the store's nextId so the added posts don't clash with existing rows.
            post.addProperty("id", AppUnderTest.backend.store.nextId());
            post.addProperty("coverUrl", "");
            post.addProperty("communityType", 1 + i % 4);
            post.addProperty("userPhoto", "");
            post.addProperty("userName", "用户" + i);
            post.addProperty("uId", i);
            post.addProperty("uploadTime", "2026-12-15 10:00:00");
            post.addProperty("sourceId", i);
            post.addProperty("userType", 1);
            AppUnderTest.backend.store.table("community").add(post);
        }
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        Screens.waitFor(() -> true);
        ((ViewPager) child(main, ContentTabsFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        // The community feed fragment is looked up only after this wait, once the pager has
        // switched to page 2.
        Screens.waitFor(() -> true);
        JobListFragment feed = child(main, JobListFragment.class);
        // The first page shows 10 of the 12 posts, and loading must be finished before load-more
        // is fired.
        Screens.waitFor(() -> feed.adapter != null && feed.adapter.getItemCount() == 10 && !feed.loading);

        push(feed.refreshLayout).onLoadMore();
        // The second page adds the last 2 posts, and page then reads 3 after two pages have
        // loaded.
        Screens.waitFor(() -> feed.recyclerView.getAdapter().getItemCount() == 12);
        assertEquals(3, feed.page);
    }

    @Test
    public void aFailedPullToRefreshOfTheCommunityFeedStopsTheSpinner() {
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        Screens.waitFor(() -> true);
        ((ViewPager) child(main, ContentTabsFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.settle();
        JobListFragment feed = child(main, JobListFragment.class);
        // The back end is stopped only after the feed has settled, so only the refresh below
        // fails.
        AppUnderTest.backend.stop();
        // The layout is set refreshing first, so the checks below show that the failure handling
        // turns the spinner off, not that it was never on.
        feed.refreshLayout.setRefreshing(true);
        pull(feed.refreshLayout).onRefresh();
        Screens.settle();
        assertEquals(false, feed.loadingAnimation.isRunning());
        // refreshing is a private field of SuperSwipeRefreshLayout, so it is read by reflection
        // through Screens.field.
        assertEquals(false, Screens.field(feed.refreshLayout, "refreshing"));
    }
}
