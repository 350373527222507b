/*
 * Reacts to the day wheel by storing the chosen label in the shared holder and swapping the hour
 * wheel's items. Today offers only the slots from the current hour on, and any later day offers
 * all 24.
 */
package com.tellarex.laimianmian.signal;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

final class DayWheelListener implements OnItemSelectedListener {
    final String[] selectedDay;
    final ArrayList days;
    final String today;
    final LoopView hourView;
    final ArrayList hours;
    final ArrayList allHours;
    DayWheelListener(String[] selectedDay, ArrayList days, String today, LoopView hourView, ArrayList hours, ArrayList allHours) {
        this.selectedDay = selectedDay;
        this.days = days;
        this.today = today;
        this.hourView = hourView;
        this.hours = hours;
        this.allHours = allHours;
    }
    @Override
    public void onItemSelected(int position) {
        this.selectedDay[0] = ((String)this.days.get(position));
        // Today is recognised by comparing labels, and today's label is always the first element
        // of days.
        if(this.selectedDay[0].equals(this.today)) {
            this.hourView.setItems(this.hours);
        }
        else {
            this.hourView.setItems(this.allHours);
        }
    }
}
