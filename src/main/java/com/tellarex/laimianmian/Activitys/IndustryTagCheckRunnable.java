package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

/**
 * Checks one row. A checked row submits its label text.
 */
class IndustryTagCheckRunnable implements Runnable {
    final CompanyInfoIndustry activity;
    final int position;
    final IndustryTagViewHolder holder;

    IndustryTagCheckRunnable(CompanyInfoIndustry activity, int position, IndustryTagViewHolder holder) {
        this.activity = activity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The hint appears only from the row at the last child index, and only when that row is
        // unchecked, whatever the other rows hold.
        if (position == activity.industryRecycler.getChildCount() - 1
                && !holder.checkBox.isChecked()) {
            Toast.makeText(activity, "请选择一个行业标签", Toast.LENGTH_SHORT).show();
        }
        if (holder.checkBox.isChecked()) {
            activity.submitIndustry(holder.checkBox.getText().toString());
        }
    }
}
