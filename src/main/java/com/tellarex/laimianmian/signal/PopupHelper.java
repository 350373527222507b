/*
 * Builds two bottom-anchored popups for booking a video interview. showDateTimePicker fills a day
 * wheel with seven labels and an hour wheel with one-hour slots, then wires up listeners that
 * share two one-element arrays holding the current choice. Its confirm button fills any unset
 * choice and opens showInterviewConfirm, which shows the booking text and gives the callback, day
 * and hour to PopupButtonListener. Both methods cast the context to an Activity to find their
 * anchor.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.weigan.loopview.LoopView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 记录时间的popupwindow
 */

public class PopupHelper {
    public static void showDateTimePicker(final Context context, PopupActionCallback listener) {

        // days holds seven labels starting today, hours holds today's slots from the current hour
        // on, and allhours holds all 24 slots for any other day.
        final ArrayList days = new ArrayList();
        final ArrayList hours = new ArrayList();
        final ArrayList allhours = new ArrayList();

        final View popupLayout = LayoutInflater.from(context).inflate(R.layout.popup_window_picktime_layout, null);

        final PopupWindow popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(popupLayout);
        popupWindow.setAnimationStyle(R.style.window_up_down);

        TextView close = popupLayout.findViewById(R.id.close);
        TextView confirm = popupLayout.findViewById(R.id.confirm);
        final LoopView loopViewDay = popupLayout.findViewById(R.id.loopview_day);
        final LoopView loopViewHour = popupLayout.findViewById(R.id.loopview_hour);

        long nowTime = System.currentTimeMillis();
        // Labels carry only a two-digit month and day, with no year.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
        Date currentDate = new Date(nowTime);
        if (currentDate.getHours() > 23) {
            nowTime = nowTime + 24 * 60 * 60 * 1000;
            currentDate = new Date(nowTime);
        }
        String currentDay = sdf1.format(currentDate);
        days.add(currentDay);
        // Adds six more labels in 24-hour steps, for seven in total; the listeners recognise today
        // by comparing these strings.
        for (int i = 0; i < 6; i++) {
            nowTime = nowTime + 24 * 60 * 60 * 1000;
            Date d = new Date(nowTime);
            String day = sdf1.format(d);
            days.add(day);
        }


        long currentTime = System.currentTimeMillis();
        Date date1 = new Date(currentTime);
        // The hour of day in the device's time zone, 0 to 23; today's list starts at this hour, so
        // the slot already under way is still offered.
        int currentHour = date1.getHours();

        if (currentHour + 1 > 24)
            currentHour = 0;

        for (int i = currentHour; i < 24; i++) {
            if (i > 24)
                break;
            // Each slot is zero-padded HH:00-HH:00: i=9 gives "09:00-10:00" and i=23 gives
            // "23:00-24:00". At 14:xx this loop adds ten slots, from 14:00-15:00 through
            // 23:00-24:00.
            String str = i + ":00-";
            if (i < 10) {
                str = "0" + i + ":00-";
            }
            if (i + 1 < 10) {
                str = str + "0" + (i + 1) + ":00";
            } else {
                str = str + (i + 1) + ":00";
            }

            hours.add(str);
        }

        // Same formatting for every hour, from 00:00-01:00 through 23:00-24:00.
        for (int i = 0; i < 24; i++) {
            String s = i + ":00-";
            if (i < 10) {
                s = "0" + i + ":00-";
            }
            if (i + 1 < 10) {
                s = s + "0" + (i + 1) + ":00";
            } else {
                s = s + (i + 1) + ":00";
            }
            allhours.add(s);
        }

        // Neither wheel wraps, and both start at position 0; the hour wheel starts with today's
        // list because day position 0 is today.
        loopViewDay.setItems(days);
        loopViewDay.setInitPosition(0);
        loopViewDay.setNotLoop();

        loopViewHour.setItems(hours);
        loopViewHour.setInitPosition(0);
        loopViewHour.setNotLoop();

        // The one-element arrays let separate listener objects read and change the same choice;
        // both stay null until a wheel moves or confirm fills them.
        final String[] selectedDay = new String[1];
        final String[] selectedHour = new String[1];

        loopViewDay.setListener(new DayWheelListener(selectedDay, days, currentDay, loopViewHour, hours, allhours));

        loopViewHour.setListener(new HourWheelListener(selectedDay, currentDay, selectedHour, hours, allhours));

        close.setOnClickListener(new CloseClickListener(popupWindow));

        confirm.setOnClickListener(new ConfirmClickListener(selectedDay, days, selectedHour, currentDay, hours, allhours, context, listener, popupWindow));

        // Needs an Activity context: the decor view anchors the popup at the bottom of the window,
        // and any other Context type fails this cast.
        View v = ((android.app.Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public static void showInterviewConfirm(Context context, String newDateStr, String day, String hour, PopupActionCallback listener) {
        final View popupLayout = LayoutInflater.from(context).inflate(R.layout.popup_confirm_layout, null);

        final PopupWindow popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(popupLayout);
        popupWindow.setAnimationStyle(R.style.window_up_down);

        TextView close = popupLayout.findViewById(R.id.record_close);
        TextView confirm = popupLayout.findViewById(R.id.record_confirm);
        TextView recordMsg = popupLayout.findViewById(R.id.record_msg);
        TextView recordPop = popupLayout.findViewById(R.id.record_pop);
        // newDateStr is the day label followed by the slot. The company name comes from AppPrefs
        // and is empty when none was stored.
        recordMsg.setText("您好，你要预约“" + AppPrefs.getYuemianCom(context) + "”于" + newDateStr);
        recordPop.setText("进行视频面试？");

        close.setOnClickListener(new DismissClickListener(popupWindow));

        // The confirm listener gets the separate day and hour strings rather than the joined
        // display text.
        confirm.setOnClickListener(new PopupButtonListener(listener, popupWindow, day, hour));

        View v = ((android.app.Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


}
