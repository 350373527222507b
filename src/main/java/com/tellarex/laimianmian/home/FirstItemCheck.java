/*
 * If the box is checked, stores its jobTypeSelection value plus a comma in selections[0], reached
 * through ThirdStep, SecondStep, FirstStep and then FilterCollector. A key missing from the map
 * gives "null,".
 */
package com.tellarex.laimianmian.home;

class FirstItemCheck implements Runnable {
    final ThirdStep previous;
    final JobTypeViewHolder holder;

    FirstItemCheck(ThirdStep step, JobTypeViewHolder holder) {
        previous = step;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.checkBox.isChecked()) {
            previous.previous.previous.previous.selections[0] = (String) previous.previous.previous.previous.fragment.jobTypeSelection.
                    get(holder.checkBox.getText()) + ",";
        }
    }
}
