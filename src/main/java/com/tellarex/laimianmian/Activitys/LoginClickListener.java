/*
 * Checks the login form before anything is sent. The phone must be non-empty and pass
 * PhoneNum_Dialog.isValidPhone, the SMS code must be non-empty, and the dialog's checkImageCode
 * must pass. Each failed check shows its own toast and stops there; checkPhoneRegistered is called
 * only when all pass.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;

class LoginClickListener implements View.OnClickListener {
    final PhoneNum_Dialog dialog;

    LoginClickListener(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.input_phone.getText().toString().equals("")) {
            if (PhoneNum_Dialog.isValidPhone(dialog.input_phone.getText().toString())) {
                if (!TextUtils.isEmpty(dialog.input_sms_code.getEditContent())) {
                    // Both codes are checked by the server with the login (LoginCallback shows a refusal).
                    if (dialog.checkImageCode()) {
                        dialog.checkPhoneRegistered();
                    } else {
                        Toast.makeText(dialog, "图片验证码有误", Toast.LENGTH_SHORT).show();
                        // A wrong picture code is replaced at once, so the user retries against a
                        // new picture.
                        dialog.loadImageCode();
                    }
                } else {
                    Toast.makeText(dialog, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(dialog, "手机号不合法！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(dialog, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
        }
    }
}
