/*
 * When the box is checked, overwrites selections[3] with the jobYearSelection value for the box's
 * text plus a trailing comma. An unchecked box leaves the entry as it was.
 */
package com.tellarex.laimianmian.home;

class FourthItemCheck implements Runnable {
    final ThirdStep previous;
    final JobTypeViewHolder holder;

    FourthItemCheck(ThirdStep step, JobTypeViewHolder holder) {
        previous = step;
        this.holder = holder;
    }

    @Override
    public void run(){
        if (holder.checkBox.isChecked()) {
            previous.previous.previous.previous.selections[3] = (String) previous.previous.previous.previous.fragment.jobYearSelection.
                    get(holder.checkBox.getText()) + ",";
        }
    }
}
