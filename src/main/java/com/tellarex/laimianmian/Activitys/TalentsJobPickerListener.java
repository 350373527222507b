/*
 * Records the job title at the wheel's selected index into the shared one-element array, for code
 * holding the same array to read later.
 */
package com.tellarex.laimianmian.Activitys;

import com.weigan.loopview.OnItemSelectedListener;

class TalentsJobPickerListener implements OnItemSelectedListener {
    final TalentsInfo activity;
    final String[] selected;

    TalentsJobPickerListener(TalentsInfo activity, String[] selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onItemSelected(int index) {
        selected[0] = activity.jobTitles.get(index);

    }

}
