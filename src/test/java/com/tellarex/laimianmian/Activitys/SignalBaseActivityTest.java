/*
 * Robolectric tests for signing in to Agora signalling from a screen. With a user signed in,
 * building a screen brings the signalling client online under an account equal to the user's
 * userId. After a logout, pause and resume bring it online again. When the back end is stopped,
 * the token request fails with a toast and SignalManager's "signal" field stays null.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SignalBaseActivityTest {

    @Test
    public void aSeekersScreenSignsInToSignallingAndSignsBackInWhenResumed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject user = Screens.signIn(app, "13800000001", 1);
        Screens.resetSignalling();
        // This is the client instance the test watches go online and offline as the screen signs
        // in.
        AgoraAPIOnlySignal signal = SignalManager.getSignal(app, "");
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        Screens.waitFor(() -> signal.isOnline() == 1);
        // The signalling account stored in AppPrefs is the user's userId as a string.
        assertEquals(user.get("userId").getAsString(), AppPrefs.getAgoraAccount(app));
        signal.logout();
        Screens.waitFor(() -> signal.isOnline() == 0);
        // Resuming the screen must sign in again after the logout above.
        about.pause().resume();
        Screens.waitFor(() -> signal.isOnline() == 1);
        // Logging out at the end leaves the client offline for whatever runs next.
        signal.logout();
    }

    @Test
    public void aFailedTokenRequestCreatesNoSignallingClient() {
        Context app = RuntimeEnvironment.getApplication();
        Screens.signIn(app, "13800000001", 1);
        Screens.resetSignalling();
        // With the back end stopped, the token request the screen makes fails.
        AppUnderTest.backend.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(() -> "token 请求失败".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(() -> true);
        // The "signal" field read from a SignalManager is still null, so no client was created
        // after the failed request.
        assertNull(Screens.field(new SignalManager(), "signal"));
    }
}
