/*
 * Handles the date picker's confirm button. It fills in a default for any wheel the user never
 * moved, joins the chosen day label and hour slot, opens the interview confirmation popup and
 * closes the picker. selectedDay and selectedHour are the one-element holders it shares with the
 * wheel listeners.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

final class ConfirmClickListener implements View.OnClickListener {
    final String[] selectedDay;
    final ArrayList days;
    final String[] selectedHour;
    final String today;
    final ArrayList hours;
    final ArrayList allHours;
    final Context context;
    final PopupActionCallback listener;
    final PopupWindow popup;

    ConfirmClickListener(String[] selectedDay, ArrayList days, String[] selectedHour, String today, ArrayList hours, ArrayList allHours, Context context, PopupActionCallback listener, PopupWindow popup) {
        this.selectedDay = selectedDay;
        this.days = days;
        this.selectedHour = selectedHour;
        this.today = today;
        this.hours = hours;
        this.allHours = allHours;
        this.context = context;
        this.listener = listener;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        // An untouched day wheel leaves its holder null, so the first label, which is today, is
        // used; "".equals is checked first because it is null-safe.
        if("".equals(this.selectedDay[0]) || this.selectedDay[0] == null) {
            this.selectedDay[0] = (String) this.days.get(0);
        }

        // An unset hour falls back to the first entry of the list the hour wheel is showing for
        // that day: today's remaining slots, or all 24 otherwise.
        if("".equals(this.selectedHour[0]) || this.selectedHour[0] == null) {
            if(this.today.equals(this.selectedDay[0])) {
                this.selectedHour[0] = (String) this.hours.get(0);
            }
            else {
                this.selectedHour[0] = (String) this.allHours.get(0);
            }
        }

        // For example, an MM月dd日 label followed by 14:00-15:00 becomes one string for the
        // confirmation text, while day and hour are also passed separately.
        String newDateStr = this.selectedDay[0] + this.selectedHour[0];
        PopupHelper.showInterviewConfirm(this.context, newDateStr, this.selectedDay[0], this.selectedHour[0], this.listener);
        this.popup.dismiss();
    }
}
