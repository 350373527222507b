/*
 * Toggles one team-highlight tag while capping the selection at four. It first counts the selected
 * tags. Below four, it flips the clicked tag. At four or more, it only lets the clicked tag be
 * deselected; otherwise it shows a limit toast and changes nothing.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.widget.Toast;

import com.tellarex.laimianmian.bean.IndustryTag;

class TeamHighlightTagClickListener implements View.OnClickListener {
    final TeamHighlightTagAdapter adapter;
    final int position;

    TeamHighlightTagClickListener(TeamHighlightTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int count = 0;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((IndustryTag) adapter.items.get(i)).isSelected()) {
                count++;
            }
        }
        // For example, with 3 tags selected, clicking an unselected tag makes 4; with 4 selected,
        // clicking a fifth shows the toast, while clicking a selected one drops the count to 3.
        if (count < 4) {
            if (((IndustryTag) adapter.items.get(position)).isSelected()) {
                ((IndustryTag) adapter.items.get(position)).setSelected(false);
            } else {
                ((IndustryTag) adapter.items.get(position)).setSelected(true);
            }
        } else {
            if (((IndustryTag) adapter.items.get(position)).isSelected()) {
                ((IndustryTag) adapter.items.get(position)).setSelected(false);
            } else {
                Toast.makeText(adapter.context, "最多选择4个标签哦", Toast.LENGTH_SHORT).show();
            }
        }
        // Every row is redrawn, even when the limit blocked the change.
        adapter.notifyDataSetChanged();
    }
}
