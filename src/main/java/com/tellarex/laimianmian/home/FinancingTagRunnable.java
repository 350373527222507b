/*
 * Posted on each financing tag's view during the final layout pass. A checked tag appends its
 * mapped id and a comma to defaultValues[2], and SummaryRunnable later trims the trailing comma.
 */
package com.tellarex.laimianmian.home;

import android.util.Log;

/*融资*/
class FinancingTagRunnable implements Runnable {
    final LayoutPassFinalRunnable parent;
    final TagViewHolder item;

    FinancingTagRunnable(LayoutPassFinalRunnable parent, TagViewHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.checkBox.isChecked()) {
            parent.parent.parent.parent.owner.defaultValues[2] += parent.parent.parent.parent.owner.finIds.get(item.checkBox.getText()) + ",";
        }
        // This logs after every tag, whether it is checked or not.
        Log.e("融资id字符串", parent.parent.parent.parent.owner.defaultValues[2]);
    }
}
