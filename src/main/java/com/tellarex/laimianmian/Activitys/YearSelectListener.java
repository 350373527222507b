/*
 * Year-picker listener for the date popup that stores the chosen year label in selected[0] and
 * sets leapFlag[0] by whether the year divides by 4.
 */
package com.tellarex.laimianmian.Activitys;

import java.util.ArrayList;

class YearSelectListener implements com.weigan.loopview.OnItemSelectedListener {
    final MineTalentInfo activity;
    final String[] selected;
    final ArrayList items;
    final boolean[] leapFlag;

    YearSelectListener(MineTalentInfo activity, String[] selected, ArrayList items, boolean[] leapYearFlag) {
        this.activity = activity;
        this.selected = selected;
        this.items = items;
        leapFlag = leapYearFlag;
    }

    @Override
    public void onItemSelected(int i) {
        selected[0] = (String) items.get(i);
        // For example, "2016年" becomes 2016 and 2016 % 4 is 0, so the flag is true. A label that
        // is not a number once 年 is removed throws NumberFormatException.
        if (Integer.parseInt(((String) items.get(i)).replace("年", "")) % 4 == 0) {
            leapFlag[0] = true;
        } else {
            leapFlag[0] = false;
        }
    }
}
