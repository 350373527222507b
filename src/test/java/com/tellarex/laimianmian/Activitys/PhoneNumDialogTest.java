/*
 * Robolectric tests for the phone sign-in dialog, which needs both an image captcha and an SMS
 * code. openWithCodes opens the dialog and waits for the captcha. It then enters a mobile and
 * requests an SMS. The code is read back from the back end's "outbox" table and typed into the SMS
 * field. picture gets the captcha's URL from the image view's tag, and pictureCode finds that URL
 * in the back end's "captchas" table to learn the drawn code. The tests then enter right or wrong
 * codes and check the stored prefs, the created user, device registration and captcha reloading.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import cn.jpush.android.api.JPushInterface;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Map;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumDialogTest {

    /**
     * Returns a dialog with the mobile and the correct SMS code filled in; the image code field is
     * left for each test to fill.
     */
    private PhoneNum_Dialog openWithCodes(String mobile) {
        Robolectric.buildActivity(MainActivity.class).setup();
        PhoneNum_Dialog dialog = Robolectric.buildActivity(PhoneNum_Dialog.class).setup().get();
        // The tag on close_img appears once the captcha image request has been made; picture()
        // reads the URL from it.
        Screens.waitFor(() -> dialog.close_img.getTag() != null);
        ((EditText) dialog.findViewById(R.id.input_mobile)).setText(mobile);
        dialog.findViewById(R.id.btn_send_code).performClick();
        // The test proceeds once the back end has recorded an SMS for this mobile in its outbox.
        Screens.waitFor(() -> AppUnderTest.backend.store.find("outbox", "mobile", mobile) != null);
        // In the input_ygy group, the child at index 1 is the EditText that takes the SMS code.
        ViewGroup smsCode = dialog.findViewById(R.id.input_ygy);
        ((EditText) smsCode.getChildAt(1)).setText(AppUnderTest.backend.store.find("outbox", "mobile", mobile).get("verifyCode").getAsString());
        return dialog;
    }

    /** The captcha picture the dialog shows, and the code the back end drew on it. */
    private static String picture(PhoneNum_Dialog dialog) {
        // Screens.field reads the tag object's "model" field, which holds the captcha URL as a
        // String.
        return (String) Screens.field(dialog.close_img.getTag(), "model");
    }

    private static String pictureCode(PhoneNum_Dialog dialog) {
        // The back end records each drawn captcha under its imagePath, so the URL leads to the
        // code drawn on that picture.
        return AppUnderTest.backend.store.find("captchas", "imagePath", picture(dialog)).get("verifyCode").getAsString();
    }

    @Test
    public void captchaAndSmsCodeSignInStoreTheUserAndRegisterTheDevice() throws Exception {
        // The registration id is set before sign-in so the device registration sends it, and it is
        // cleared at the end so later tests do not see it.
        JPushInterface.setRegistrationID("reg-login");
        PhoneNum_Dialog dialog = openWithCodes("13800000002");
        BufferedImage captcha = ImageIO.read(new URL(picture(dialog)));
        // The image fetched from the captcha URL has more than one distinct pixel colour, so it is
        // not a blank picture.
        assertTrue(IntStream.of(captcha.getRGB(0, 0, captcha.getWidth(), captcha.getHeight(), null, 0, captcha.getWidth())).distinct().count() > 1);
        ((EditText) dialog.findViewById(R.id.edt_ygy)).setText(pictureCode(dialog));
        dialog.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(dialog::isFinishing);
        JsonObject user = AppUnderTest.backend.store.find("users", "mobile", "13800000002");
        assertEquals("13800000002", AppPrefs.getMobile(dialog));
        assertEquals(user.get("token").getAsString(), AppPrefs.getToken(dialog));
        assertEquals(user.get("userId").getAsInt(), AppPrefs.getUserId(dialog));
        // A fresh sign-in stores role 1 and the default user name.
        assertEquals(1, AppPrefs.getCurrRole(dialog));
        assertEquals("面面", AppPrefs.getUserName(dialog));
        // The device is registered with the back end after sign-in, so the test waits for the
        // devices table to fill.
        Screens.waitFor(() -> !AppUnderTest.backend.store.table("devices").isEmpty());
        assertEquals("reg-login", AppUnderTest.backend.store.table("devices").get(0).get("regId").getAsString());
        JPushInterface.setRegistrationID("");
    }

    @Test
    public void wrongImageCodeIsRefusedAndTheCaptchaReloads() {
        PhoneNum_Dialog dialog = openWithCodes("13800000003");
        String first = picture(dialog);
        ((EditText) dialog.findViewById(R.id.edt_ygy)).setText(pictureCode(dialog) + "x");
        dialog.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> "图片验证码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isFinishing());
        assertTrue(AppUnderTest.backend.store.find("users", "mobile", "13800000003") == null);
        // After a refusal the dialog loads a new captcha, so its URL changes.
        Screens.waitFor(() -> !first.equals(picture(dialog)));
    }

    @Test
    public void wrongSmsCodeGetsNoTokenAndTheAppKeepsNoCode() {
        PhoneNum_Dialog dialog = openWithCodes("13800000004");
        ViewGroup smsCode = dialog.findViewById(R.id.input_ygy);
        String sent = ((EditText) smsCode.getChildAt(1)).getText().toString();
        String drawn = pictureCode(dialog);
        ((EditText) smsCode.getChildAt(1)).setText(sent.equals("000000") ? "111111" : "000000");
        ((EditText) dialog.findViewById(R.id.edt_ygy)).setText(drawn);
        dialog.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isFinishing());
        assertEquals("", AppPrefs.getToken(dialog));
        assertTrue(AppUnderTest.backend.store.find("users", "mobile", "13800000004") == null);
        // All values in the "Allapp" prefs file (mode 0, private) are searched.
        Map<String, ?> kept = dialog.getSharedPreferences("Allapp", 0).getAll();
        assertFalse(kept.containsValue(sent) || kept.containsValue(drawn));
    }

    @Test
    public void invalidMobileGetsNoSmsCode() {
        Robolectric.buildActivity(MainActivity.class).setup();
        PhoneNum_Dialog dialog = Robolectric.buildActivity(PhoneNum_Dialog.class).setup().get();
        ((EditText) dialog.findViewById(R.id.input_mobile)).setText("12345");
        // The toast is checked without waiting, so an invalid mobile is refused before any request
        // is made.
        dialog.findViewById(R.id.btn_send_code).performClick();
        assertEquals("手机号不合法！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mobilesOf16And19GetAnSmsCode() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Numbers starting with 16 and 19 must pass the dialog's mobile check and reach the back
        // end's outbox.
        for (String mobile : new String[]{"16600000005", "19900000005"}) {
            PhoneNum_Dialog dialog = Robolectric.buildActivity(PhoneNum_Dialog.class).setup().get();
            ((EditText) dialog.findViewById(R.id.input_mobile)).setText(mobile);
            dialog.findViewById(R.id.btn_send_code).performClick();
            Screens.waitFor(() -> AppUnderTest.backend.store.find("outbox", "mobile", mobile) != null);
        }
    }
}
