/*
 * Click handler that dismisses its AlertDialog and then starts PhoneNum_Dialog from the
 * TalentsInfo activity with a plain intent carrying no extras.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

class TalentsPhoneListener implements View.OnClickListener {
    final TalentsInfo activity;
    final AlertDialog dialog;

    TalentsPhoneListener(TalentsInfo activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, PhoneNum_Dialog.class);
        activity.startActivity(intent);
    }
}
