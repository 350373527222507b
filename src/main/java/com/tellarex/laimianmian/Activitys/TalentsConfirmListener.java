/*
 * Confirms the time picker. It fills a default for a date or hour left unset, joins them into one
 * time string, opens the appointment popup with it and closes the time popup.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import java.util.ArrayList;

class TalentsConfirmListener implements View.OnClickListener {
    final TalentsInfo activity;
    /**
     * One-element holders, read at click time, so the chosen values can change after this listener
     * is built.
     */
    final String[] selected;
    final String[] result;
    final String initial;
    final ArrayList list;

    TalentsConfirmListener(TalentsInfo activity, String[] selected, String[] result, String initial, ArrayList list) {
        this.activity = activity;
        this.selected = selected;
        this.result = result;
        this.initial = initial;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(selected[0]) || selected[0] == null)
            selected[0] = activity.dateLabels.get(0);
        if ("".equals(result[0]) || result[0] == null) {
            // On the initial date the default hour is the first hourLabels entry; on any other
            // date it is the first entry of list.
            if (initial.equals(selected[0]))
                result[0] = activity.hourLabels.get(0);
            else
                result[0] = (String) list.get(0);
        }
        // Date "A" and hour "B" give "AB", with no separator between them.
        String time = selected[0] + result[0];
        activity.showAppointmentPopup(time, selected[0], result[0]);
        activity.timePopup.dismiss();
    }
}
