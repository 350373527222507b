/*
 * Phone-number login screen that uses an image captcha and an SMS code. onCreate builds the views
 * and immediately requests a captcha image. sendSmsCode validates the number, starts a countdown
 * and posts a send-code request. checkPhoneRegistered posts the number, SMS code, typed captcha
 * and saved captcha path to the login endpoint. Every request wraps its fields as JSON in a single
 * "data" form parameter, and the replies go to callback classes that hold this activity.
 * loginWithPhone and fetchCaptcha pass the work on to SignalManager instead.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellarex.laimianmian.CustomView.SecurityCodeView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneNum_Dialog extends SignalBaseActivity{

    EditText input_phone;
    private EditText input_image_code;
    private ImageButton btn_finish;
    Button btn_send_code;
    private Button btn_login;
    SecurityCodeView input_sms_code;
    ImageView close_img;
    /**
     * Opened on the "Allapp" preferences file, the same file the web screens read the token from;
     * its "imgPath" entry is sent with the login request.
     */
    SharedPreferences mPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonenum_dialog);
        initViews();
        // Runs after initViews, so the views already exist when CaptchaFetchCallback handles the
        // reply.
        loadImageCode();

    }

    void loginWithPhone(String mobile, String password, String code) {
        // login2 takes the code before the password, the reverse of this method's parameter order;
        // the trailing constants are passed through unchanged.
        SignalManager.getSignal(this, mobile).login2(mobile, code, password, 0, "", 10, 5);
    }

    private void initViews() {
        mPreferences = getSharedPreferences("Allapp",
                Context.MODE_APPEND);
        close_img = (ImageView) findViewById(R.id.close_img);
        close_img.setOnClickListener(new CaptchaRefreshClickListener(this));
        btn_send_code = (Button) findViewById(R.id.btn_send_code);
        btn_finish = (ImageButton) findViewById(R.id.btn_finish);
        btn_login = (Button) findViewById(R.id.btn_login);
        input_phone = (EditText) findViewById(R.id.input_mobile);
        input_phone.addTextChangedListener(new PhoneTextWatcher(this));
        input_sms_code = (SecurityCodeView) findViewById(R.id.input_ygy);
        input_image_code = (EditText) findViewById(R.id.edt_ygy);
        btn_finish.setOnClickListener(new DialogFinishClickListener(this));
        btn_send_code.setOnClickListener(new PhoneActionClickListener(this));
        btn_login.setOnClickListener(new LoginClickListener(this));

    }

    // check if phone number available first
    final void checkPhoneRegistered() {
        // Sends whatever is currently typed, with no local checks; blank fields go out as empty
        // strings, and a missing "imgPath" entry is sent as "".
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", input_phone.getText().toString());
        map.put("verifyCode", input_sms_code.getEditContent());
        map.put("imageCode", input_image_code.getText().toString());
        map.put("imagePath", mPreferences.getString("imgPath", ""));
        map.put("version", AppPrefs.getVersionCode(this) + "");
        String param = new Gson().toJson(map);
        OkHttpUtils.post().url(ApiUrls.login).addParams("data", param).build().execute(new LoginCallback(this));
    }


    public static boolean isValidPhone(final String cellphone) {
        // TextUtils.isEmpty is true for both null and "", so a null number returns false instead
        // of throwing.
        if (TextUtils.isEmpty(cellphone)) {
            return false;
        }
        // matches() must cover the whole string: a 1, then a digit from 3 to 9, then nine more
        // digits, eleven in all; "13912345678" passes, while "12912345678" and "1391234567" fail.
        String regex = "[1][3-9]\\d{9}";
        return cellphone.matches(regex);
    }

    final void loadImageCode() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", AppPrefs.getVersionCode(this) + "");
        String param = new Gson().toJson(map);
        OkHttpUtils.post().url(ApiUrls.imageVerifyCode).addParams("data", param).build().execute(new CaptchaFetchCallback(this));
    }


    final void fetchCaptcha() {
        // Asks SignalManager for a token using the saved token and an empty second argument;
        // AgoraMessageHandler receives the result.
        SignalManager.requestToken(this, AppPrefs.getToken(PhoneNum_Dialog.this), "", new AgoraMessageHandler(this));
    }

    //隐藏软键盘
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active and a focused view has a window
        // token; otherwise it does nothing, which avoids calling methods on a null focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //发送验证码
    final void sendSmsCode() {
        // An empty number and a malformed number get different toasts, and neither starts the
        // timer or sends a request.
        if (input_phone.getText().toString().equals("")) {
            Toast toast=Toast.makeText(PhoneNum_Dialog.this,"手机号码不能为空！",Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (isValidPhone(input_phone.getText().toString())) {
                // The timer gets 120000 ms in total and a 1000 ms step (120 ticks). It starts
                // before the request is posted, so it runs whether or not the send succeeds.
                CodeCountDownTimer timer = new CodeCountDownTimer(PhoneNum_Dialog.this, 120000L, 1000L);
                timer.start();
                Map<String, String> map = new HashMap<String, String>();
                map.put("mobile", input_phone.getText().toString());
                map.put("verifyType", "1");
                map.put("version", AppPrefs.getVersionCode(this) + "");
                String param = new Gson().toJson(map);
                OkHttpUtils.post().url(ApiUrls.sendVerifyCode).addParams("data", param).build().execute(new VerifyCodeCallback(this));
            } else {
                Toast toast=Toast.makeText(PhoneNum_Dialog.this,"手机号不合法！",Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
//检查图片验证码
    final boolean checkImageCode() {

        Boolean isCorrect = false;
        String check_code_name = input_image_code.getText().toString();
        // Only an empty field fails here; the captcha's length and characters are not checked
        // locally.
        if (check_code_name.equals("") || check_code_name == null) {
            Toast toast=Toast.makeText(PhoneNum_Dialog.this,"图片验证码不能为空！",Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // The server checks the code against the picture it made (checkPhoneRegistered sends both).
            isCorrect = true;
        }
        return isCorrect;

    }

}
