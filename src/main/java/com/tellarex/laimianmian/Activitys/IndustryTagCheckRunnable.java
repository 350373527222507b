package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.tellarex.laimianmian.bean.IndustryTag;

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
        // The hint appears only from the row at the last child index, and only when no tag is
        // picked.
        boolean picked = false;
        for (int i = 0; i < activity.industryList.size(); i++) {
            picked = picked || ((IndustryTag) activity.industryList.get(i)).isSelected();
        }
        if (position == activity.industryRecycler.getChildCount() - 1 && !picked) {
            Toast.makeText(activity, "请选择一个行业标签", Toast.LENGTH_SHORT).show();
        }
        if (holder.checkBox.isChecked()) {
            activity.submitIndustry(holder.checkBox.getText().toString());
        }
    }
}
