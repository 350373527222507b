/*
 * Subclasses supply initSession and releaseSession; onCreate posts ActivityRefreshTask to the main
 * thread's queue, and onDestroy releases the session before the framework's own teardown. Engine,
 * config and dispatcher are looked up from the application's WorkerThread on every call, never
 * cached.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.tellarex.laimianmian.application.MianMianApplication;
import com.tellarex.laimianmian.openlive.model.EngineConfig;
import com.tellarex.laimianmian.openlive.model.EngineEventDispatcher;
import com.tellarex.laimianmian.openlive.model.WorkerThread;

import io.agora.rtc.RtcEngine;

/**
 * Call screen base: the session is set up once onCreate has returned and released in onDestroy;
 * engine, config and events come from the application's worker.
 */
public abstract class BaseRoomActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting runs the task after the whole current onCreate has finished, including subclass
        // code that follows super.onCreate.
        new Handler().post(new ActivityRefreshTask(this));
    }

    @Override
    protected void onDestroy() {
        releaseSession();
        super.onDestroy();
    }

    protected abstract void initSession();

    protected abstract void releaseSession();

    protected WorkerThread worker() {
        return ((MianMianApplication) getApplication()).getWorker();
    }

    protected EngineConfig config() {
        return worker().getEngineConfig();
    }

    /**
     * Returns the same shared EngineConfig as config(), not a number.
     */
    protected EngineConfig getLocalUidOfSelf() {
        return config();
    }

    protected RtcEngine rtcEngine() {
        return worker().getRtcEngine();
    }

    protected EngineEventDispatcher events() {
        return worker().getEventDispatcher();
    }
}
