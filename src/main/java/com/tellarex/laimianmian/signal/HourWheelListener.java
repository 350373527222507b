/*
 * Stores the chosen hour slot by looking up the position in the same list the day listener placed
 * on the hour wheel.
 */
package com.tellarex.laimianmian.signal;

import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

final class HourWheelListener implements OnItemSelectedListener {
    final String[] selectedDay;
    final String today;
    final String[] selectedHour;
    final ArrayList hours;
    final ArrayList allHours;
    HourWheelListener(String[] selectedDay, String today, String[] selectedHour, ArrayList hours, ArrayList allHours) {
        this.selectedDay=selectedDay;
        this.today=today;
        this.selectedHour=selectedHour;
        this.hours=hours;
        this.allHours=allHours;
    }
    @Override
    public void onItemSelected(int position) {
        // Before the day wheel moves, the day holder is null; treating it as today matches the
        // hour wheel's initial list. For example, at 14:xx, position 2 maps to "16:00-17:00".
        if(this.selectedDay[0] == null || this.selectedDay[0].equals("")) {
            this.selectedDay[0] = this.today;
        }

        if(this.today.equals(this.selectedDay[0])) {
            this.selectedHour[0] = (String) this.hours.get(position);
        }
        else {
            this.selectedHour[0] = (String) this.allHours.get(position);
        }
    }
}
