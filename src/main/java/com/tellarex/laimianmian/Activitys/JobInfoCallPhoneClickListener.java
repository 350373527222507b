/*
 * On click, dismisses the dialog it was built with, then starts the PhoneNum_Dialog activity from
 * the job page. The page is not finished, so it stays beneath the new activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

class JobInfoCallPhoneClickListener implements View.OnClickListener {
    final JobInfoPage page;
    final AlertDialog dialog;

    JobInfoCallPhoneClickListener(JobInfoPage page, AlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(page, PhoneNum_Dialog.class);
        page.startActivity(intent);
    }
}
