/*
 * Robolectric tests for the seeker's own résumé screen and the name, motto and date screens it
 * opens. Each test signs in and edits the back end's user JsonObject before opening a screen, so
 * the first load returns those values. Afterwards the tests check both the stored user object and
 * the text on screen. The failure test opens the screen, lets it settle, and only then changes the
 * user's token on the back end. That way only the later saves are refused, and it checks that
 * popups stay open and local prefs stay empty.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTalentInfoTest {

    @Test
    public void showsTheStoredResumeAndSavesOnlyAChosenSex() {
        // These fields are set on the back end's user before the activity is built, so its first
        // load shows them.
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        user.addProperty("userName", "张三");
        user.addProperty("joinJobDate", "2015");
        user.addProperty("birthday", "1990-5-3");
        MineTalentInfo info = Robolectric.buildActivity(MineTalentInfo.class).setup().get();
        Screens.waitFor(() -> "张三".equals(((TextView) info.findViewById(R.id.talent_name_text)).getText().toString()));
        // The join year is shown with a 年 suffix ("2015" becomes "2015年"), while the birthday is
        // shown exactly as stored.
        assertEquals("2015年", ((TextView) info.findViewById(R.id.talent_join_text)).getText().toString());
        assertEquals("1990-5-3", ((TextView) info.findViewById(R.id.talent_birthday_text)).getText().toString());
        // Waiting until OkHttp has no running calls makes sure the load, and anything it might
        // submit, has finished before sex is checked.
        Screens.waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Sex is still the empty string, so opening the screen submitted no sex of its own.
        assertEquals("", user.get("sex").getAsString());
        // Only an explicit choice saves a sex; the female button stores "1".
        info.findViewById(R.id.talent_rb_female).performClick();
        Screens.waitFor(() -> "1".equals(user.get("sex").getAsString()));
    }

    @Test
    public void nameScreenSavesTheNameShownOnReturn() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        ActivityController<MineTalentInfo> controller = Robolectric.buildActivity(MineTalentInfo.class).setup();
        MineTalentInfo info = controller.get();
        info.findViewById(R.id.talent_name_layout).performClick();
        // Robolectric only records the started intent, so the name screen is built separately on
        // the next line.
        assertEquals(PersonNamePage.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        PersonNamePage page = Robolectric.buildActivity(PersonNamePage.class).setup().get();
        ((EditText) page.findViewById(R.id.last_name_input)).setText("李");
        ((EditText) page.findViewById(R.id.first_name_input)).setText("四");
        // Saving joins the last-name field and then the first-name field into one userName.
        page.findViewById(R.id.name_save).performClick();
        Screens.waitFor(() -> "李四".equals(user.get("userName").getAsString()));
        // Pausing and resuming makes the résumé screen reload, and it must then show the name
        // saved on the other screen.
        controller.pause().resume();
        Screens.waitFor(() -> "李四".equals(((TextView) info.findViewById(R.id.talent_name_text)).getText().toString()));
    }

    @Test
    public void mottoScreenSavesTheMottoAndOpensWithIt() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        PersonMotto page = Robolectric.buildActivity(PersonMotto.class).setup().get();
        ((EditText) page.findViewById(R.id.motto_input)).setText("认真做事");
        page.findViewById(R.id.motto_save).performClick();
        // The motto screen finishes itself once the save has gone through.
        Screens.waitFor(page::isFinishing);
        assertEquals("认真做事", user.get("motto").getAsString());
        // A freshly built motto screen opens with the saved motto already in its input.
        assertEquals("认真做事", ((EditText) Robolectric.buildActivity(PersonMotto.class).setup().get().findViewById(R.id.motto_input)).getText().toString());
    }

    @Test
    public void birthdayAndJoinYearPickersSaveWhatTheWheelsShow() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MineTalentInfo info = Robolectric.buildActivity(MineTalentInfo.class).setup().get();
        info.findViewById(R.id.talent_birthday_layout).performClick();
        View picker = info.datePopup.getContentView();
        // The day is set before the month on purpose. The expected date ends in -01, so moving the
        // month wheel to February leaves the day at its first entry rather than the position
        // picked earlier.
        JobManageReleaseJobTest.pick(picker.findViewById(R.id.loopview_day), 30);
        JobManageReleaseJobTest.pick(picker.findViewById(R.id.loopview_month), 1);
        picker.findViewById(R.id.birthday_confirm).performClick();
        // The year wheel is never moved, so its first entry is used: the current calendar year
        // minus 60.
        int firstYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 60;
        Screens.waitFor(() -> (firstYear + "-02-01").equals(user.get("birthday").getAsString()));
        Screens.waitFor(() -> (firstYear + "-02-01").equals(((TextView) info.findViewById(R.id.talent_birthday_text)).getText().toString()));
        info.findViewById(R.id.talent_join_layout).performClick();
        // Confirming the join-year popup without moving its wheel saves the wheel's first entry,
        // the text checked below.
        info.yearPopup.getContentView().findViewById(R.id.join_year_confirm).performClick();
        Screens.waitFor(() -> "应届生".equals(user.get("joinJobDate").getAsString()));
        Screens.waitFor(() -> "应届生".equals(((TextView) info.findViewById(R.id.talent_join_text)).getText().toString()));
        assertEquals("修改参加工作年份成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBirthdayOrJoinYearTheServerRefusesIsNeitherShownAsSavedNorKept() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MineTalentInfo info = Robolectric.buildActivity(MineTalentInfo.class).setup().get();
        // Letting the initial load finish first means only the later saves meet the changed token,
        // not the load itself.
        Screens.settle();
        // Overwriting the token on the back end's user leaves the app holding a token the server
        // no longer accepts.
        user.addProperty("token", "ended");
        info.findViewById(R.id.talent_birthday_layout).performClick();
        info.datePopup.getContentView().findViewById(R.id.birthday_confirm).performClick();
        Screens.settle();
        // A refused birthday leaves the date popup open.
        assertTrue(info.datePopup.isShowing());
        // Nothing is kept in AppPrefs either.
        assertEquals("", AppPrefs.getBirthday(info));
        info.findViewById(R.id.talent_join_layout).performClick();
        info.yearPopup.getContentView().findViewById(R.id.join_year_confirm).performClick();
        // A refused join year shows its failure toast; the popup stays open and AppPrefs stays
        // empty.
        Screens.waitFor(() -> "修改参加工作年份失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(info.yearPopup.isShowing());
        assertEquals("", AppPrefs.getJoinJobDate(info));
    }
}
