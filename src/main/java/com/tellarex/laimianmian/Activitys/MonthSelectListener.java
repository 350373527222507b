/*
 * Month-picker listener for the date popup. It stores the chosen month label in selected[0], swaps
 * the day picker's list to match that month, then copies the day at the picker's current position
 * into selectedDay[0]. All arrays are one-element holders shared with the code that built the
 * listener.
 */
package com.tellarex.laimianmian.Activitys;

import com.weigan.loopview.LoopView;

import java.util.ArrayList;

class MonthSelectListener implements com.weigan.loopview.OnItemSelectedListener {
    final MineTalentInfo activity;
    final String[] selected;
    final ArrayList months;
    final boolean[] leapFlag;
    final LoopView dayPicker;
    final ArrayList febDays;
    final ArrayList febLeapDays;
    final ArrayList days31;
    final ArrayList days30;
    final String[] selectedDay;

    MonthSelectListener(MineTalentInfo activity, String[] selected, ArrayList months, boolean[] leapYearFlag, LoopView dayPicker, ArrayList febDays, ArrayList febLeapDays, ArrayList days31, ArrayList days30, String[] selectedDay) {
        this.activity = activity;
        this.selected = selected;
        this.months = months;
        this.leapFlag = leapYearFlag;
        this.dayPicker = dayPicker;
        this.febDays = febDays;
        this.febLeapDays = febLeapDays;
        this.days31 = days31;
        this.days30 = days30;
        this.selectedDay = selectedDay;
    }

    @Override
    public void onItemSelected(int i) {
        selected[0] = (String) months.get(i);
        // For "02月" the day list becomes febDays and leapFlag[0] is set to true.
        if (((String) months.get(i)).equals("02月")) {
            leapFlag[0] = true;
            dayPicker.setItems(febDays);
        } else if (((String) months.get(i)).equals("01月")) {
            dayPicker.setItems(days31);
        } else if (((String) months.get(i)).equals("03月")) {
            dayPicker.setItems(days31);
        } else if (((String) months.get(i)).equals("05月")) {
            dayPicker.setItems(days31);
        } else if (((String) months.get(i)).equals("07月")) {
            dayPicker.setItems(days31);
        } else if (((String) months.get(i)).equals("08月")) {
            dayPicker.setItems(days31);
        } else if (((String) months.get(i)).equals("10月")) {
            dayPicker.setItems(days31);
        } else if (((String) months.get(i)).equals("12月")) {
            dayPicker.setItems(days31);
        } else {
            dayPicker.setItems(days30);
        }
        // The day text is read from days31 at the day picker's selected index; for example, index
        // 0 gives the first entry of days31.
        selectedDay[0] = (String) days31.get(dayPicker.getSelectedItem());
    }
}
