/*
 * Starts the sharing and push services when the process starts. The WorkerThread is not created in
 * onCreate but lazily, on the first call to getWorker or startWorker.
 */
package com.tellarex.laimianmian.application;

import android.app.Application;

import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.openlive.model.WorkerThread;
import com.tellarex.push.JPushHelper;
import com.tellarex.share.util.ShareSDKUtil;

public class MianMianApplication extends Application {

    private WorkerThread worker;

    /**
     * Synchronized with getWorker, so concurrent first calls create at most one WorkerThread; the
     * nested call from getWorker re-enters the same lock.
     */
    public synchronized void startWorker() {
        if (worker == null) {
            worker = new WorkerThread(getApplicationContext());
            worker.start();
            worker.waitForReady();
        }
    }

    public synchronized WorkerThread getWorker() {
        if (worker == null) {
            startWorker();
        }
        return worker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ShareSDKUtil.initSDK(this);
        JPushHelper.initJPush(this, ApiUrls.useTestServer);
    }
}
