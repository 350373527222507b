/*
 * Reacts to a date picked on a wheel in TalentsInfo. It stores the date label and swaps the items
 * of the other wheel it holds.
 */
package com.tellarex.laimianmian.Activitys;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

class TalentsDatePickerListener implements OnItemSelectedListener {
    final TalentsInfo activity;
    final LoopView view;
    final String[] selected;
    final ArrayList list;
    final String initial;

    TalentsDatePickerListener(TalentsInfo activity, String[] selected, String initial, LoopView view, ArrayList list) {
        this.activity = activity;
        this.selected = selected;
        this.initial = initial;
        this.view = view;
        this.list = list;
    }

    @Override
    public void onItemSelected(int index) {
        // selected is a one-element array shared with TalentsHourPickerListener, so the hour
        // listener sees this date. Picking the initial date loads activity.hourLabels; any other
        // date loads list.
        selected[0] = activity.dateLabels.get(index);
        if (selected[0].equals(initial))
            view.setItems(activity.hourLabels);
        else
            view.setItems(list);
    }
}
