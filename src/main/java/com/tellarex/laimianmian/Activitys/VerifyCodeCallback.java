/*
 * Callback for the code request made from PhoneNum_Dialog. Both handlers are empty, so neither
 * success nor failure changes anything in the dialog.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * The SMS code reaches the user's phone only; the server checks it with the login.
 */
class VerifyCodeCallback extends StringCallback {
    final PhoneNum_Dialog dialog;

    VerifyCodeCallback(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
    }
}
