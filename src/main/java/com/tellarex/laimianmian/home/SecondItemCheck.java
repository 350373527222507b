/*
 * Sets selections[1] to the checked box's eduSelection value followed by a comma, replacing any
 * earlier value. Text that is absent from the map gives "null,".
 */
package com.tellarex.laimianmian.home;

class SecondItemCheck implements Runnable {
    final ThirdStep previous;
    final JobTypeViewHolder holder;

    SecondItemCheck(ThirdStep step, JobTypeViewHolder holder) {
        previous = step;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.checkBox.isChecked()) {
            previous.previous.previous.previous.selections[1] = (String) previous.previous.previous.previous.fragment.eduSelection.
                    get(holder.checkBox.getText()) + ",";
        }
    }
}
