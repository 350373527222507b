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
        dialog.sendCodeButton.setText("重新获取");
        dialog.sendCodeButton.setClickable(true);
        dialog.sendCodeButton.setBackgroundColor(Color.rgb(102, 196, 170));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.sendCodeButton.setClickable(false);
        dialog.sendCodeButton.setText(millisUntilFinished / 1000 + "s重新获取");
        dialog.sendCodeButton.setBackgroundColor(Color.GRAY);
    }
}
