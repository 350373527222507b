/*
 * Counts down an online period and shows what is left in a TextView each tick. Each tick also
 * writes the elapsed milliseconds into option.detail.elapsedMillis. When it ends, it shows an
 * online status and makes a view visible. The end moment is fixed on the elapsed-realtime clock
 * when the object is built, so remaining() can create a replacement that resumes from that end.
 */
package com.tellarex.laimianmian.signal;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.bean.Option;

/**
 * 在线倒计时计算类
 */
public class OnlineCountdownTimer extends CountDownTimer {
    private TextView statusText;
    private long startMillis;
    private long stopMillis;
    private View visibleView;
    private Option option;

    public OnlineCountdownTimer(TextView statusText, View visibleView, Option option, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.statusText = statusText;
        this.visibleView = visibleView;
        this.startMillis = millisInFuture;
        // Set at construction, not at start(), so a late start() shifts the displayed count but
        // not this end moment.
        this.stopMillis = SystemClock.elapsedRealtime() + millisInFuture;
        this.option = option;
    }

    public String formatRemaining(long millis) {
        // For example, 90,061,000 ms gives d = 1 and shows "剩余 1天". For 3,725,000 ms, d is 0, h 1,
        // m 2, s 5, shown as "剩余 1：2：5" with no zero padding.
        long d = millis / (1000 * 60 * 60 * 24);//天

        long h = (millis - (d * 60 * 60 * 24 * 1000)) / (1000 * 60 * 60);//小时

        long m = (millis - (d * 60 * 60 * 24 * 1000) - (h * 60 * 60 * 1000)) / (1000 * 60);//分钟

        long s = (millis - (d * 60 * 60 * 24 * 1000) - (h * 60 * 60 * 1000) - (m * 60 * 1000)) / 1000;//秒

        if (d > 0) {
            return "剩余 " + d + "天";
        } else {
            return "剩余 " + h + "：" + m + "：" + s;
        }
    }

    /**
     * A timer over what is left until this one's end (start() would count the whole length again),
     * keeping this one's length, so the elapsed time still counts from the first start.
     */
    public OnlineCountdownTimer remaining() {
        // If the end has already passed, the length is zero or negative, and the new timer
        // finishes right after start(). The tick interval is always 1000 ms here.
        OnlineCountdownTimer timer = new OnlineCountdownTimer(statusText, visibleView, option, stopMillis - SystemClock.elapsedRealtime(), 1000);
        // Keeps the original length so that elapsed time stays consistent: with a 60,000 ms
        // original and 20,000 ms left, onTick stores 40,000.
        timer.startMillis = startMillis;
        return timer;
    }

    @Override
    public void onFinish() {
        statusText.setText("在线。。。。");
        visibleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String time = formatRemaining(millisUntilFinished);
        statusText.setText(time);
        // option.detail must be non-null before the first tick.
        option.detail.elapsedMillis = this.startMillis - millisUntilFinished;
    }

}
