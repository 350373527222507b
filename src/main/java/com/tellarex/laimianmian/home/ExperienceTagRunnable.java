/*
 * Posted on each experience tag's view during the final layout pass. A checked tag appends its
 * mapped id and a comma to defaultValues[0], and SummaryRunnable later trims the trailing comma.
 */
package com.tellarex.laimianmian.home;

import android.util.Log;

/*经验*/
class ExperienceTagRunnable implements Runnable {
    final LayoutPassFinalRunnable parent;
    final TagViewHolder item;

    ExperienceTagRunnable(LayoutPassFinalRunnable parent, TagViewHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.checkBox.isChecked()) {
            parent.parent.parent.parent.owner.defaultValues[0] += (parent.parent.parent.parent.owner.expIds.get(item.checkBox.getText()) + ",");
        }
        // This logs after every tag, whether it is checked or not.
        Log.e("经验id字符串", parent.parent.parent.parent.owner.defaultValues[0]);
    }
}
