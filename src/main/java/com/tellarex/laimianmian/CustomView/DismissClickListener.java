/*
 * Click handler that closes the given UpdateDialog; the dialog attaches it to its close button.
 */
package com.tellarex.laimianmian.CustomView;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final UpdateDialog dialog;

    DismissClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
