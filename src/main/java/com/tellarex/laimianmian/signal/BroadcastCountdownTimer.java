/*
 * Counts down a fixed span and writes the remaining time as HH:MM:SS into a TextView on every
 * tick. When the count ends, it sends a local broadcast with action "status_time_over", which only
 * receivers registered through LocalBroadcastManager for that action will get.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时计算类，结束时发送本地广播
 */

public class BroadcastCountdownTimer extends CountDownTimer {

    TextView timeView;
    Context context;

    public BroadcastCountdownTimer(Context context, TextView timeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.timeView = timeView;
        this.context = context;
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent();
        intent.setAction("status_time_over");
        intent.putExtra("msg","时间已到");
        android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String time = "";
        // For example, 3,725,000 ms gives hour 1, then (3,725,000 − 3,600,000) / 60,000 = 2
        // minutes, then 5,000 / 1000 = 5 seconds, shown as "01:02:05".
        long hour = millisUntilFinished / (1000 * 60 * 60);//小时

        long minitus = (millisUntilFinished - (hour * 60 * 60 * 1000)) / (1000 * 60);//分钟

        long second = (millisUntilFinished - (hour * 60 * 60 * 1000) - (minitus * 60 * 1000)) / 1000;//秒

        // Hours are not capped at 24; a count of 100 hours or more is printed in full, e.g.
        // "100:00:00".
        if (hour < 10) {
            time = "0" + hour;
        } else {
            time = hour + "";
        }

        if (minitus < 10) {
            time += ":0" + minitus;
        } else {
            time += ":" + minitus;
        }

        if (second < 10) {
            time += ":0" + second;
        } else {
            time += ":" + second;
        }

        timeView.setText(time);
    }
}
