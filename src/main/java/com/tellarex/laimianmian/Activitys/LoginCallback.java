/*
 * Handles the login reply for the phone-login dialog. On code "0" it copies the session and
 * profile fields from body and body.cuser into AppPrefs and sets the job-search filter bar by
 * role. It then calls fetchCaptcha, registers the device and closes the dialog. Codes 2 and 3 show
 * a toast and load a new picture code; other codes show a network-error toast. Any exception while
 * reading the reply, such as a missing field, is caught and printed, so values stored before it
 * stay stored and the dialog stays open.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.widget.Toast;

import com.tellarex.laimianmian.home.JobSearchFragment;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.DeviceRegistrar;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class LoginCallback extends StringCallback {
    final PhoneNum_Dialog dialog;

    LoginCallback(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    public void onLoginResponse(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String code = json.getString("code");
            if (code.equals("0")) {
                // The number comes from the dialog's input, not from the reply, so that field must
                // still hold the number that was sent.
                AppPrefs.setMobile(dialog, dialog.input_phone.getText().toString());
                JSONObject body = json.getJSONObject("body");
                int resumeId = body.getInt("resumeId");
                AppPrefs.setResumeId(dialog, resumeId);
                String token = body.getString("token");
                AppPrefs.setToken(dialog, token);
                int userId = body.getInt("userId");
                AppPrefs.setUserId(dialog, userId);
                JSONObject cuser = body.getJSONObject("cuser");
                int currRole = cuser.getInt("currRole");
                // Role 1 shows the filter bar through JobSearchFragment's static field; every
                // other role hides it.
                if (currRole == 1) {
                    JobSearchFragment.filterBar.setVisibility(View.VISIBLE);
                } else {
                    JobSearchFragment.filterBar.setVisibility(View.GONE);
                }
                AppPrefs.setCurrRole(dialog, currRole);
                String userLogo = cuser.getString("userLogo");
                AppPrefs.setUserLogo(dialog, userLogo);
                String userName = cuser.getString("userName");
                // An empty name is stored as the default 面面 instead.
                if (userName.equals("")) {
                    userName = "面面";
                }
                AppPrefs.setUserName(dialog, userName + "");
                String birthday = cuser.getString("birthday");
                AppPrefs.setBirthday(dialog, birthday + "");
                String joinJobDate = cuser.getString("joinJobDate");
                AppPrefs.setJoinJobDate(dialog, joinJobDate + "");
                String motto = cuser.getString("motto");
                AppPrefs.setMotto(dialog, motto + "");
                String imgUrl = cuser.getString("imgUrl");
                AppPrefs.saveImgUrl(dialog, imgUrl);
                String editStatus = cuser.getString("editStatus");
                AppPrefs.setEditStatus(dialog, editStatus + "");
                dialog.fetchCaptcha();
                DeviceRegistrar.registerDevice(dialog);
                dialog.finish();
            } else if (code.equals("2") || code.equals("3")) {
                // The server refused the SMS code (2) or the picture code (3); either way the picture is used up.
                Toast.makeText(dialog, code.equals("2") ? "验证码错误" : "图片验证码有误", Toast.LENGTH_SHORT).show();
                dialog.loadImageCode();
            } else {
                Toast.makeText(dialog, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // A failed request only prints the stack trace; the user sees no message.
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        onLoginResponse(response);
    }
}
