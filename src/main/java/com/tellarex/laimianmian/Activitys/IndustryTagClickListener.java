/*
 * Makes the industry picker single-choice. A click clears the selected flag on every tag, selects
 * the tag at the stored position, and redraws the whole list.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.bean.IndustryTag;

class IndustryTagClickListener implements View.OnClickListener {
    final IndustryTagAdapter adapter;
    final int position;

    IndustryTagClickListener(IndustryTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Because every flag is cleared first, clicking a tag that is already selected leaves it
        // selected instead of toggling it off.
        for (int i = 0; i < adapter.items.size(); i++) {
            ((IndustryTag) adapter.items.get(i)).setSelected(false);
        }
        ((IndustryTag) adapter.items.get(position)).setSelected(true);
        adapter.notifyDataSetChanged();
    }
}
