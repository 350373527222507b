/*
 * Checks that registerDevice sends nothing to the backend while the push registration id is empty.
 * It waits half a second of wall time before checking that the devices table is still empty.
 */
package com.tellarex.laimianmian.signal;

import android.app.Application;

import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.Screens;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrarTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noRegistrationId() {
        // The registration id is reset after every test so a set id cannot carry over.
        JPushInterface.setRegistrationID("");
    }

    @Test
    public void withoutARegistrationIdNothingIsSent() {
        Screens.signIn(app, "13800000002", 1);
        JPushInterface.setRegistrationID("");
        DeviceRegistrar.registerDevice(app);
        // Nothing can be waited for when no request is sent, so the test simply lets half a second
        // pass.
        long end = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(AppUnderTest.backend.store.table("devices").isEmpty());
    }
}
