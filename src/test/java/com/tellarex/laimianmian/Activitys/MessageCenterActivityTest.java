package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    private static JsonObject message(JsonObject user, int n) {
        JsonObject m = new JsonObject();
        m.add("userId", user.get("userId"));
        m.addProperty("logId", String.valueOf(AppUnderTest.backend.store.nextId()));
        m.addProperty("title", "消息" + n);
        m.addProperty("text", "内容" + n);
        m.addProperty("desc", "详情" + n);
        m.addProperty("extra", "4");
        m.addProperty("type", "1");
        m.addProperty("isRead", "0");
        m.addProperty("createTime", "2026-12-15 10:00");
        AppUnderTest.backend.store.table("messages").add(m);
        return m;
    }

    @Test
    public void listsTheUsersMessagesAndLoadsMoreByPage() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        for (int i = 0; i < 12; i++) {
            message(user, i);
        }
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);
        centre.onLoadMore();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Screens.waitFor(() -> centre.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingAMessageMarksItRead() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JsonObject m = message(user, 1);
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Screens.waitFor(() -> "1".equals(m.get("isRead").getAsString()));
    }
}
