/*
 * Checks UpdateService's two start paths. A start with a null intent makes the service stop
 * itself. A start carrying download_url queues one DownloadManager request for that URL, then, on
 * the download-complete broadcast, opens the package installer view and stops.
 */
package com.tellarex.laimianmian.service;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.tellarex.laimianmian.AppUnderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void nullIntentStopsTheService() {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void downloadsTheApkThenOpensTheInstallerAndStops() {
        String url = AppUnderTest.backend.url() + "mianmian.apk";
        ServiceController<UpdateService> controller = Robolectric.buildService(UpdateService.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("download_url", url));
        UpdateService service = controller.create().startCommand(0, 1).get();
        DownloadManager manager = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // Exactly one request must be queued, and it must be for the given URL.
        assertEquals(1, shadow.getRequestCount());
        assertEquals(url, shadowOf(shadow.getRequest(0)).getUri().toString());
        // The request is marked successful before the broadcast, so the service finds a finished
        // download when it checks.
        shadowOf(shadow.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // 0L is used as the id of the single queued request.
        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Idling the main looper delivers the broadcast to the service's receiver.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the standard APK MIME type the installer view expects.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
