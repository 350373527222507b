/*
 * Robolectric tests for MainActivity. They cover tab switching, the unread-message badge,
 * back-to-quit, the extras read on launch and on a new intent, the stored-update dialog, and the
 * logout pushed through the signalling callback. Each test builds the activity with setup(),
 * sometimes after signing in or seeding messages in the test backend. It then checks the tab shown
 * through shown(), the activities and services started, toasts and prefs.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.CustomView.UpdateDialog;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.home.ProfileFragment;
import com.tellarex.laimianmian.home.HomeTabFragment;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tab fragment on show (dialogs and Glide's request managers sit in no container). */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() != 0) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndTheThirdNeedsAMobile() {
        MainActivity main = Screens.mainOnTab(R.id.tab_rb_2);
        Screens.waitFor(() -> true);
        assertEquals("ContentTabsFragment", shown(main).getClass().getSimpleName());
        main.findViewById(R.id.tab_rb_3).performClick();
        // Without a signed-in mobile, tab 3 starts PhoneNum_Dialog and the content tab stays on
        // show.
        assertEquals(PhoneNum_Dialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.waitFor(() -> true);
        assertEquals("ContentTabsFragment", shown(main).getClass().getSimpleName());
        main.findViewById(R.id.tab_rb_4).performClick();
        Screens.waitFor(() -> true);
        // Tab 4 needs no mobile and switches straight to the profile tab.
        assertTrue(shown(main) instanceof ProfileFragment);
    }

    @Test
    public void signedInTheThirdTabOpensAndTheBadgeShowsUnreadMessages() {
        JsonObject user = Screens.signIn(androidx(), "13800000001", 1);
        // Two unread messages are seeded, so the badge must read "2" and be visible.
        Screens.message(user, "1", "0", "面试邀请");
        Screens.message(user, "1", "0", "面试邀请");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.title);
        Screens.waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        main.findViewById(R.id.tab_rb_3).performClick();
        Screens.waitFor(() -> true);
        assertTrue(shown(main) instanceof HomeTabFragment);
    }

    @Test
    public void backTwiceQuits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the toast, and the activity is still running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second back press right after the first finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void messageExtrasOpenTheThirdTabAndSetTheSubPage() {
        Screens.signIn(androidx(), "13800000001", 1);
        Intent intent = new Intent(androidx(), MainActivity.class).putExtra("msgType", "1").putExtra("msgTopage", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> true);
        assertTrue(shown(main) instanceof HomeTabFragment);
        // A message extra with msgTopage "0" is expected to put the home tab's pager on item 1. It
        // also sets messageToMain to "no".
        assertEquals(1, ((android.support.v4.view.ViewPager) shown(main).getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("no", AppPrefs.getMessageToMain(main));
    }

    @Test
    public void toMineExtraOpensTheMineTab() {
        Intent intent = new Intent(androidx(), MainActivity.class).putExtra("toMine", "yes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> true);
        assertTrue(shown(main) instanceof ProfileFragment);
    }

    @Test
    public void shareExtrasOpenTheSharedResumeOrJob() {
        Intent resume = new Intent(androidx(), MainActivity.class).putExtra("shareType", "1").putExtra("resumeId", "7").putExtra("resumeUserId", "8");
        // shareType "1" starts TalentsInfo marked isShare, with both ids passed through unchanged.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, resume).setup().get();
        Intent talents = shadowOf(main).getNextStartedActivity();
        assertEquals(TalentsInfo.class.getName(), talents.getComponent().getClassName());
        assertEquals("yes", talents.getStringExtra("isShare"));
        assertEquals("7", talents.getStringExtra("resumeId"));
        assertEquals("8", talents.getStringExtra("resumeUserId"));
        // onNewIntent handles shareType "2" by starting JobInfoPage with the jobId, so share
        // extras work on a running activity too.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("shareType", "2").putExtra("jobId", "9"));
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(JobInfoPage.class.getName(), job.getComponent().getClassName());
        assertEquals("9", job.getStringExtra("jobId"));
    }

    @Test
    public void storedUpdateShowsTheUpdateDialogWhichStartsTheDownload() {
        // The update is written into the "Allapp" prefs before launch, with the download URL on
        // the test backend. commit is used rather than apply so the values are on disk before
        // MainActivity reads them.
        androidx().getSharedPreferences("Allapp", 0).edit().putString("download_url", AppUnderTest.backend.url() + "mianmian.apk")
                .putInt("update_version", 7).putString("content", "修复问题").commit();
        // The storage permission is granted before launch, so the download button goes straight to
        // starting the service.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> true);
        UpdateDialog dialog = (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(dialog);
        TextView contents = dialog.getDialog().findViewById(R.id.dialog_update_contentText);
        assertEquals("修复问题", contents.getText().toString());
        dialog.getDialog().findViewById(R.id.dialog_update_downloadButton).performClick();
        // The download button starts UpdateService and passes the stored URL through as
        // download_url.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals("com.tellarex.laimianmian.service.UpdateService", service.getComponent().getClassName());
        assertEquals(AppUnderTest.backend.url() + "mianmian.apk", service.getStringExtra("download_url"));
    }

    @Test
    public void kickedOutBySignallingLogsOutOnTheMineTabEvenIfNeverOpened() throws Exception {
        Screens.signIn(androidx(), "13800000001", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // SignalManager's static context field is pointed at this activity, so anything the
        // callback starts goes through main, where the shadow can see it.
        java.lang.reflect.Field context = Class.forName("com.tellarex.laimianmian.signal.SignalManager").getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, main);
        // The callback is built through reflection and its onLogout is called directly, as the
        // signalling SDK would call it.
        java.lang.reflect.Constructor<?> make = Class.forName("com.tellarex.laimianmian.signal.SignalCallback").getDeclaredConstructor();
        make.setAccessible(true);
        ((io.agora.IAgoraAPI.ICallBack) make.newInstance()).onLogout(103);
        Intent kick = shadowOf(main).getNextStartedActivity();
        assertEquals("logout", kick.getStringExtra("msg"));
        // Delivering the kick intent through newIntent must switch to the profile tab even though
        // it was never opened. It must also clear the mobile, reset the token to "0" and show a
        // dialog.
        controller.newIntent(kick);
        Screens.waitFor(() -> true);
        assertTrue(shown(main) instanceof ProfileFragment);
        assertEquals("", AppPrefs.getMobile(main));
        assertEquals("0", AppPrefs.getToken(main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Every test here signs in and builds intents with the Robolectric application context that
     * this returns.
     */
    private static android.content.Context androidx() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
