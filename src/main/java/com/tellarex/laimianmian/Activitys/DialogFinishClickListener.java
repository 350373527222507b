/*
 * Click handler that closes the phone-login dialog activity by calling finish on it.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class DialogFinishClickListener implements View.OnClickListener {
    final PhoneNum_Dialog dialog;

    DialogFinishClickListener(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
