/*
 * Checks the mine-tab menu rows for seekers and bosses. Each test signs in with a role, builds
 * MainActivity and gets the ProfileMenuAdapter through openMenu, then builds rows with getView and
 * clicks them, reading the next started activity or the latest toast. Tests that depend on company
 * verification first seed a company with an authStatus through bossWithCompany, before the
 * activity is built. The company state loads asynchronously, so those tests poll before asserting.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.BossAuthActivity;
import com.tellarex.laimianmian.Activitys.CompanyInfoActivity;
import com.tellarex.laimianmian.Activitys.JobManageActivity;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.Activitys.MineTalentInfo;
import com.tellarex.laimianmian.Activitys.MyWallet;
import com.tellarex.laimianmian.Activitys.PersonPrivicy;
import com.tellarex.laimianmian.home.ProfileFragment;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileMenuAdapterTest {

    @Test
    public void seekerRowsOpenTheProfileScreensOrNameWhatIsMissing() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileMenuAdapter menu = openMenu(main);
        // The seeker menu has exactly four rows.
        assertEquals(4, menu.getCount());

        row(menu, 0).performClick();
        assertEquals(MineTalentInfo.class.getName(), next(main));
        row(menu, 3).performClick();
        assertEquals(PersonPrivicy.class.getName(), next(main));
        // With an incomplete profile, row 2 only toasts what is missing instead of opening a
        // screen.
        row(menu, 2).performClick();
        assertEquals("您有基本信息和生活照尚未完善...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bossRowsOpenCompanyScreensAndTheWalletAndGateJobManagementOnTheCompany() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileMenuAdapter menu = openMenu(main);

        row(menu, 2).performClick();
        assertEquals(CompanyInfoActivity.class.getName(), next(main));
        // For a boss, row 5 is the wallet row.
        assertEquals("我的钱包", label(row(menu, 5)));
        row(menu, 5).performClick();
        assertEquals(MyWallet.class.getName(), next(main));
        // With no company seeded, row 0 toasts the missing company details rather than opening job
        // management.
        row(menu, 0).performClick();
        assertEquals("您有基本信息、公司信息、公司照片尚未完善..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifiedBossOpensJobManagementAndSeesTheVerifiedLabel() {
        MainActivity main = bossWithCompany(2);
        ProfileMenuAdapter menu = openMenu(main);

        View authRow = row(menu, 4);
        // With authStatus 2, row 4 shows "已认证" and is disabled, so it cannot be tapped.
        Screens.waitFor(() -> "已认证".equals(((TextView) authRow.findViewById(R.id.auth_status_tx)).getText().toString()));
        assertFalse(authRow.isEnabled());
        row(menu, 0).performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(JobManageActivity.class.getName(), next(main));
    }

    @Test
    public void bossInReviewIsToldSoInsteadOfOpeningJobManagement() {
        MainActivity main = bossWithCompany(1);
        ProfileMenuAdapter menu = openMenu(main);

        row(menu, 0).performClick();
        // With authStatus 1, row 0 toasts that verification is not finished instead of starting an
        // activity.
        Screens.waitFor(() -> "Boss尚未认证完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rejectedBossWithACompanyPhotoIsSentToAuthentication() {
        MainActivity main = bossWithCompany(-1);
        JsonObject video = new JsonObject();
        video.addProperty("relationId", String.valueOf(AppPrefs.getComId(main)));
        video.addProperty("id", String.valueOf(AppPrefs.getComId(main)));
        // A videoType "2" entry with an image, tied to the company id, is what lets the rejected
        // boss be sent on to BossAuthActivity.
        video.addProperty("videoType", "2");
        video.addProperty("imgUrl", "http://127.0.0.1/company.png");
        video.addProperty("videoId", "v1");
        AppUnderTest.backend.store.table("videos").add(video);
        ProfileMenuAdapter menu = openMenu(main);

        View authRow = row(menu, 4);
        // authStatus -1 makes row 4 show "认证失败" once the company has loaded.
        Screens.waitFor(() -> "认证失败".equals(((TextView) authRow.findViewById(R.id.auth_status_tx)).getText().toString()));
        authRow.performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BossAuthActivity.class.getName(), next(main));
    }

    private static MainActivity bossWithCompany(int authStatus) {
        Screens.bossCompany().addProperty("authStatus", authStatus);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the mine tab and waits for its menu. */
    static ProfileMenuAdapter openMenu(MainActivity main) {
        main.findViewById(R.id.tab_rb_4).performClick();
        ListView[] list = new ListView[1];
        Screens.waitFor(() -> {
            Fragment mine = Screens.fragment(main.getSupportFragmentManager(), ProfileFragment.class);
            list[0] = mine == null || mine.getView() == null ? null : (ListView) mine.getView().findViewById(R.id.list_view);
            return list[0] != null && list[0].getAdapter() != null
                    && ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter().getCount() > 0;
        });
        // The menu adapter is unwrapped from the HeaderViewListAdapter that the list view wraps it
        // in.
        return (ProfileMenuAdapter) ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter();
    }

    static View row(ProfileMenuAdapter menu, int position) {
        // A null convertView and a null parent make each call inflate a new row with its own
        // listeners.
        return menu.getView(position, null, null);
    }

    static String label(View row) {
        return ((TextView) row.findViewById(R.id.menu_txt1)).getText().toString();
    }

    private static String next(MainActivity main) {
        // Reading the next started intent consumes it, so each check sees only the activity
        // started by the click before it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }
}
