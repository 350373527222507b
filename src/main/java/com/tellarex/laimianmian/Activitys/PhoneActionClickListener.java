/*
 * Click handler that asks the phone-login dialog to send an SMS code by calling sendSmsCode.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class PhoneActionClickListener implements View.OnClickListener {
    final PhoneNum_Dialog dialog;

    PhoneActionClickListener(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendSmsCode();
    }
}
