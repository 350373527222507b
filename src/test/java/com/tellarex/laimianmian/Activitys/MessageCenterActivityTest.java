/*
 * Robolectric tests that drive the message centre screen against the in-process back end that
 * Screens seeds. Each test signs a user in and stores that user's messages first, so the screen's
 * first request already finds them. Then it builds the activity and waits on the RecyclerView
 * adapter or the empty view. Two tests also check that the header's AnimationDrawable spinner has
 * stopped once an answer has arrived, whether that answer lands after the first frame or before
 * it.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void listsTheUsersMessagesAndLoadsMoreByPage() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        for (int i = 0; i < 12; i++) {
            Screens.message(user, "1", "4", "消息" + i);
        }
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class);
        // The back end's store is held until the first frame, so the first answer comes after it.
        synchronized (AppUnderTest.backend.store) {
            controller.setup();
        }
        MessageCenterActivity centre = controller.get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Advancing the main looper's clock by one second lets posted or delayed UI work run
        // before the spinner's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the first page is in, the spinner in the list header must no longer be animating.
        assertFalse(((AnimationDrawable) ((ImageView) centre.headerView.findViewById(R.id.pic)).getDrawable()).isRunning());
        // Paging is triggered by calling the load-more callback directly rather than by scrolling
        // the list.
        centre.onLoadMore();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // No messages are seeded here, so the back end answers with an empty list.
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Screens.waitFor(() -> centre.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingAMessageMarksItRead() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        // The returned JsonObject is the back end's own record, so the test can watch its isRead
        // value change in place after the click.
        JsonObject m = Screens.message(user, "1", "4", "消息1");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        // The row must also exist as a laid-out child view, not just an adapter item, before it
        // can be clicked.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Screens.waitFor(() -> "1".equals(m.get("isRead").getAsString()));
    }

    @Test
    public void anAnswerBeforeTheFirstFrameStillStopsTheSpinner() throws Exception {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        Screens.message(user, "1", "4", "消息1");
        // Only onCreate runs here, so whatever request it starts can finish before the activity is
        // started or drawn.
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).create();
        // Waiting for the outstanding calls means the answer arrives while the activity has only
        // been created, which is the case the test name describes.
        Screens.awaitCalls();
        // The rest of the lifecycle runs only after the answer is in; the spinner must still end
        // up stopped.
        MessageCenterActivity centre = controller.start().postCreate(null).resume().visible().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ImageView spinner = centre.headerView.findViewById(R.id.pic);
        assertFalse(((AnimationDrawable) spinner.getDrawable()).isRunning());
    }
}
