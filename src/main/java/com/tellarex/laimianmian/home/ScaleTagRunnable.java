/*
 * Posted on each scale tag's view during the final layout pass. A checked tag appends its mapped
 * id and a comma to defaultValues[1], and SummaryRunnable later trims the trailing comma.
 */
package com.tellarex.laimianmian.home;

import android.util.Log;

/*规模*/
class ScaleTagRunnable implements Runnable {
    final LayoutPassFinalRunnable parent;
    final TagViewHolder item;

    ScaleTagRunnable(LayoutPassFinalRunnable parent, TagViewHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.checkBox.isChecked()) {
            parent.parent.parent.parent.owner.defaultValues[1] += parent.parent.parent.parent.owner.scaleIds.get(item.checkBox.getText()) + ",";
        }
        // This logs after every tag, whether it is checked or not.
        Log.e("规模id字符串", parent.parent.parent.parent.owner.defaultValues[1]);
    }
}
