/*
 * Robolectric tests feed PushMessageReceiver JPush intents directly and check the results. One
 * result is a device row in the backend store, reported for a signed-in user and absent with no
 * one signed in. The other is the MainActivity intent an opened notification produces. The
 * registration ID lives in a static field of JPushInterface, so clearRegistration resets it after
 * each test; otherwise it would carry into the next one.
 */
package com.tellarex.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void clearRegistration() {
        JPushInterface.setRegistrationID("");
    }

    private void registered(String regId) {
        // The static ID and the intent extra are set to the same value, so the receiver sees one
        // ID whichever source it reads.
        JPushInterface.setRegistrationID(regId);
        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, regId));
    }

    @Test
    public void lateRegistrationOfASignedInUserIsReported() {
        JsonObject user = Screens.signIn(app, "13800000001", 1);
        registered("reg-1");
        // Waits until the report reaches the backend, since it arrives asynchronously.
        Screens.waitFor(() -> !AppUnderTest.backend.store.table("devices").isEmpty());
        JsonObject device = AppUnderTest.backend.store.table("devices").get(0);
        assertEquals("reg-1", device.get("regId").getAsString());
        // "R" and "O" are the fixed device and pt values the report is expected to carry.
        assertEquals("R", device.get("device").getAsString());
        assertEquals("O", device.get("pt").getAsString());
        assertEquals(user.get("userId"), device.get("userId"));
    }

    @Test
    public void registrationWithNoUserSignedInIsNotReported() throws Exception {
        registered("reg-2");
        // This checks that something does not happen, so the test can only give a report a fixed
        // time to arrive before asserting the devices table is still empty.
        Thread.sleep(300);
        Screens.waitFor(() -> true);
        assertTrue(AppUnderTest.backend.store.table("devices").isEmpty());
    }

    @Test
    public void openedNotificationsRouteToTheirTab() {
        // Each row holds the notification's extra value, then the expected msgType, msgTopage and
        // toMine. Values 0 to 3 open a tab, with msgType "1" and msgTopage equal to the value.
        // Value 4 sets neither and instead sets toMine "yes".
        String[][] expected = {{"0", "1", "0", null}, {"1", "1", "1", null}, {"2", "1", "2", null}, {"3", "1", "3", null}, {"4", null, null, "yes"}};
        for (String[] row : expected) {
            new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"extra\":\"" + row[0] + "\"}"));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop
            // checks only the screen opened by its own notification.
            Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tellarex.laimianmian.Activitys.MainActivity", main.getComponent().getClassName());
            assertEquals(row[1], main.getStringExtra("msgType"));
            assertEquals(row[2], main.getStringExtra("msgTopage"));
            assertEquals(row[3], main.getStringExtra("toMine"));
        }
    }
}
