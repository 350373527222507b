package com.tellarex.laimianmian;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.signal.AppPrefs;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting for the app's HTTP answers, and a signed-in user. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads), failing after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs the mobile in at the back end and stores what LoginCallback stores; role 1 job seeker, 2 boss. */
    public static JsonObject signIn(Context context, String mobile, int role) {
        JsonObject user = AppUnderTest.backend.store.login(mobile);
        user.addProperty("currRole", role);
        AppPrefs.setMobile(context, mobile);
        AppPrefs.setToken(context, user.get("token").getAsString());
        AppPrefs.setResumeId(context, user.get("resumeId").getAsInt());
        AppPrefs.setUserId(context, user.get("userId").getAsInt());
        AppPrefs.setCurrRole(context, role);
        return user;
    }
}
