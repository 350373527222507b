/*
 * Turns an hour wheel index into a label in the shared result array, reading from whichever list
 * matches the chosen date.
 */
package com.tellarex.laimianmian.Activitys;

import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

class TalentsHourPickerListener implements OnItemSelectedListener {
    final TalentsInfo activity;
    final String[] selected;
    final ArrayList list;
    final String initial;
    final String[] result;

    TalentsHourPickerListener(TalentsInfo activity, String[] selected, String initial, String[] result, ArrayList list) {
        this.activity = activity;
        this.selected = selected;
        this.initial = initial;
        this.result = result;
        this.list = list;
    }

    @Override
    public void onItemSelected(int index) {
        // Before any date is picked, selected[0] is null or empty and is treated as the initial
        // date.
        if (selected[0] == null || selected[0].equals("")) {
            selected[0] = initial;
        }

        // The index must refer to the list the date listener last put on the wheel: hourLabels for
        // the initial date, list otherwise.
        if (initial.equals(selected[0]))
            result[0] = activity.hourLabels.get(index);
        else
            result[0] = (String) list.get(index);

    }

}
