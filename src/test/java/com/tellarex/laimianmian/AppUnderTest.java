/*
 * Replaces the application class under Robolectric so that no state or late answer carries over
 * between tests. onCreate stops any previous back end, starts a new one and clears the broadcast
 * singleton, all before the app's own start-up. onTerminate holds off until the OkHttp client has
 * no running calls. Tests reach the back end through the static field.
 */
package com.tellarex.laimianmian;

import com.tellarex.laimianmian.application.MianMianApplication;

import backend.Backend;

/** The app under Robolectric: each test's process start brings a fresh replacement back end up first. */
public class AppUnderTest extends MianMianApplication {

    /**
     * Static so tests and Screens can reach it; it outlives each application instance, which is
     * why onCreate stops the previous one first.
     */
    public static Backend backend;

    @Override
    public void onCreate() {
        if (backend != null) {
            // Without this the previous test's back end would keep running, since only the static
            // field refers to it.
            backend.stop();
        }
        try {
            backend = Backend.start();
            // The support library's broadcast manager is a process-wide singleton: each test's process starts without one.
            java.lang.reflect.Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            // A static field is set with a null target; clearing it lets the next getInstance
            // build a manager bound to this test's application.
            broadcasts.set(null, null);
        } catch (java.io.IOException | ReflectiveOperationException e) {
            // Both the back end and the reset are needed for the app to run, and onCreate cannot
            // throw checked exceptions, so the failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // Called last, so anything the app does at start-up already finds the new back end
        // running.
        super.onCreate();
    }

    /** The test is over: the app's last requests finish first, so that no answer reaches the next test. */
    @Override
    public void onTerminate() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        // Waits at most 5 s; a call still running after that is left, and termination goes on.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and stops waiting instead of swallowing the interrupt.
            Thread.currentThread().interrupt();
        }
        super.onTerminate();
    }
}
