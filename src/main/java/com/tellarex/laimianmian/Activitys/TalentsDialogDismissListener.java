/*
 * Click handler that dismisses the AlertDialog it was built with; the stored TalentsInfo reference
 * is not used by the click.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.app.AlertDialog;
import android.view.View;

class TalentsDialogDismissListener implements View.OnClickListener {
    final TalentsInfo activity;
    final AlertDialog dialog;

    TalentsDialogDismissListener(TalentsInfo activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
