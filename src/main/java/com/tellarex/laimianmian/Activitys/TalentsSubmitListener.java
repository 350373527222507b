/*
 * On click, schedules an interview with the two values fixed at construction and the value held in
 * selected[0]. It does nothing while that entry is still the empty string.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class TalentsSubmitListener implements View.OnClickListener {
    final TalentsInfo activity;
    final String[] selected;
    final String first;
    final String second;

    TalentsSubmitListener(TalentsInfo activity, String[] selected, String first, String second) {
        this.activity = activity;
        this.selected = selected;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        if (!selected[0].equals("")) {
            activity.scheduleInterview(first, second, selected[0]);
        }
    }
}
