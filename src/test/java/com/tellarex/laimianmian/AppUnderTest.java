package com.tellarex.laimianmian;

import com.tellarex.laimianmian.application.MianMianApplication;

import backend.Backend;

/** The app under Robolectric: each test's process start brings a fresh replacement back end up first. */
public class AppUnderTest extends MianMianApplication {

    public static Backend backend;

    @Override
    public void onCreate() {
        if (backend != null) {
            backend.stop();
        }
        try {
            backend = Backend.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
