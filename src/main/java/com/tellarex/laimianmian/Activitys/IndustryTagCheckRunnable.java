package com.tellarex.laimianmian.Activitys;

import android.widget.Toast;

import com.tellarex.laimianmian.bean.IndustryTag;

/**
 * Checks one tag. A picked tag submits its name.
 */
class IndustryTagCheckRunnable implements Runnable {
    final CompanyInfoIndustry activity;
    final int position;
    final IndustryTag tag;

    IndustryTagCheckRunnable(CompanyInfoIndustry activity, int position, IndustryTag tag) {
        this.activity = activity;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void run() {
        // The hint appears only from the last tag of the list, and only when no tag is picked.
        boolean picked = false;
        for (int i = 0; i < activity.industryList.size(); i++) {
            picked = picked || ((IndustryTag) activity.industryList.get(i)).isSelected();
        }
        if (position == activity.industryList.size() - 1 && !picked) {
            Toast.makeText(activity, "请选择一个行业标签", Toast.LENGTH_SHORT).show();
        }
        if (tag.isSelected()) {
            activity.submitIndustry(tag.name);
        }
    }
}
