/*
 * Tests the rows of the message centre list. Each test signs in a user, seeds messages for them
 * with Screens.message and builds MessageCenterActivity, whose list loads asynchronously, so the
 * tests poll for the row count first. A type "1" message shows a badge and opens a detail popup
 * whose button leads to the main screen; a type "2" notice has neither.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.Activitys.MessageCenterActivity;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListAdapterTest {

    @Test
    public void tappingAMessageShowsItAndItsButtonOpensTheInterviewsWaitingForAnAnswer() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JsonObject message = Screens.message(user, "1", "1", "新的面试邀请");
        Screens.message(user, "2", "2", "系统通知");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycler_view);
        // Both seeded messages must be loaded before any row is read.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The invitation, seeded first, ends up at position 1.
        RecyclerView.ViewHolder row = Screens.holder(list, 1);
        assertEquals("新的面试邀请", ((TextView) row.itemView.findViewById(R.id.item_card_resume_title)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_card_resume_badge).getVisibility());
        row.itemView.performClick();
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        // popupWindow is an adapter field the test reads directly; it is set only after the tap is
        // handled, hence the wait.
        Screens.waitFor(() -> adapter.popupWindow != null);
        // Opening the message also marks it read in the store.
        assertEquals("1", message.get("isRead").getAsString());
        View popup = adapter.popupWindow.getContentView();
        assertEquals("请查看详情", ((TextView) popup.findViewById(R.id.item_popup_mail_detail_content)).getText().toString());

        // The popup's button starts MainActivity with msgType "1", stores "yes" under ToWaitChuli
        // and finishes the message centre.
        popup.findViewById(R.id.item_popup_mail_detail_go).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("msgType"));
        assertEquals("yes", AppPrefs.getToWaitChuli(center));
        assertTrue(center.isFinishing());
    }

    @Test
    public void aNoticeOfTypeTwoHasNoBadgeAndNoTap() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        Screens.message(user, "2", "2", "系统通知");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        RecyclerView.ViewHolder row = Screens.holder(list, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_card_resume_badge).getVisibility());
        // Without a click listener the notice row cannot be tapped at all.
        assertFalse(row.itemView.hasOnClickListeners());
    }
}
