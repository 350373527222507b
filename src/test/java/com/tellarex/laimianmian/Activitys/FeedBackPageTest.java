/*
 * Checks that feedback typed on the feedback page is posted to the backend under the signed-in
 * user's id, and that the page then toasts success and closes.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedBackPageTest {

    @Test
    public void submittedFeedbackIsStoredAndThePageCloses() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        FeedBackPage page = Robolectric.buildActivity(FeedBackPage.class).setup().get();
        ((EditText) page.findViewById(R.id.feedback_edit)).setText("视频有点卡");
        page.findViewById(R.id.feedback_submit).performClick();
        Screens.waitFor(page::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The feedbacks table starts empty in each test, so the first row is the one just
        // submitted.
        JsonObject stored = AppUnderTest.backend.store.table("feedbacks").get(0);
        assertEquals("视频有点卡", stored.get("contents").getAsString());
        // The stored userId must be the same JSON value as the signed-in user's id, not merely
        // equal text.
        assertEquals(user.get("userId"), stored.get("userId"));
    }
}
