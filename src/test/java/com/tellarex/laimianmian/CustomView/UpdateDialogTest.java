/*
 * Tests the update dialog that MainActivity shows once preferences hold a download URL and a
 * version. With storage permission, the download button must start UpdateService with the stored
 * URL. Without it, a toast asks for permission and no service starts. Once permission is granted
 * and the activity gets its permission result, the same service starts and the dialog goes away.
 * openDialog seeds the preferences, starts MainActivity and waits until the dialog fragment has a
 * view.
 */
package com.tellarex.laimianmian.CustomView;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.service.UpdateService;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void downloadButtonStartsTheUpdateServiceWithTheStoredUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting on the application's shadow makes permission checks succeed in this test only.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateDialog dialog = openDialog(app);

        dialog.getView().findViewById(R.id.dialog_update_downloadButton).performClick();
        // The shadow records started services instead of running them, so the intent is read back
        // to check its target class and URL extra.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://example.invalid/mianmian.apk", service.getStringExtra("download_url"));
    }

    @Test
    public void withoutStoragePermissionItAsksAndDownloadsOnceAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateDialog dialog = openDialog(app);

        dialog.getView().findViewById(R.id.dialog_update_downloadButton).performClick();
        assertEquals("请允许权限进行下载安装", ShadowToast.getTextOfLatestToast());
        // Null shows that no service started while the permission was missing.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A condition that is already true just runs the main looper once, so work posted by the
        // click runs before the request is read.
        Screens.waitFor(() -> true);
        MainActivity main = (MainActivity) dialog.getActivity();
        // The dialog's request was recorded on its host activity; its code and permissions are fed
        // back with a grant, as the system would after the user allows it.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("http://example.invalid/mianmian.apk", shadowOf(app).getNextStartedService().getStringExtra("download_url"));
        // The dialog's removal may be posted rather than done at once, so the test loops until the
        // fragment is no longer added.
        Screens.waitFor(() -> !dialog.isAdded());
    }

    private static UpdateDialog openDialog(Application app) {
        // Both values are stored before MainActivity starts, because the dialog is shown from what
        // is stored when it starts.
        AppPrefs.setDownloadUrl(app, "http://example.invalid/mianmian.apk");
        AppPrefs.setUpdateVersion(app, 7);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda pass the found fragment out, since a captured local
        // must be effectively final.
        UpdateDialog[] dialog = new UpdateDialog[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // The view check matters because the tests look up the download button inside the
                // fragment's view.
                if (fragment instanceof UpdateDialog && fragment.getView() != null) {
                    dialog[0] = (UpdateDialog) fragment;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }
}
