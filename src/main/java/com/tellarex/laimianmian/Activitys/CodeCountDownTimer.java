/*
 * Drives the send-code button of a PhoneNum_Dialog during a countdown. Each tick disables the
 * button, greys it and shows the whole seconds left. Finishing re-enables it with its retry label
 * and coloured background.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.Color;
import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final PhoneNum_Dialog dialog;

    public CodeCountDownTimer(PhoneNum_Dialog dialog, long millsInFuture,
                              long countDownInterval) {
        super(millsInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.btn_send_code.setText("重新获取");
        dialog.btn_send_code.setClickable(true);
        dialog.btn_send_code.setBackgroundColor(Color.rgb(102, 196, 170));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.btn_send_code.setClickable(false);
        // Integer division drops the remainder, so 9500 ms left shows 9 seconds.
        dialog.btn_send_code.setText(millisUntilFinished / 1000 + "s重新获取");
        dialog.btn_send_code.setBackgroundColor(Color.GRAY);
    }
}
