/*
 * Click handler that asks the phone-login dialog for a fresh picture code by calling
 * loadImageCode.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class CaptchaRefreshClickListener implements View.OnClickListener {
    final PhoneNum_Dialog dialog;

    CaptchaRefreshClickListener(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.loadImageCode();
    }
}
