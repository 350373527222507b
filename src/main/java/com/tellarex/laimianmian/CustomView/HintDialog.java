/*
 * Dialog fragment with a fixed message and one button. The button has a null listener, so a tap
 * only dismisses the dialog.
 */
package com.tellarex.laimianmian.CustomView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells the boss that Boss authentication must be finished before a job can be released.
 */
public class HintDialog extends DialogFragment {

    public static HintDialog newInstance() {
        return new HintDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("请先完成Boss认证，认证通过后才能发布职位")
                .setPositiveButton("知道了", null)
                .create();
    }
}
