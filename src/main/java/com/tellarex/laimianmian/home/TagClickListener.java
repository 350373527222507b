package com.tellarex.laimianmian.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

/**
 * Re-reads tagGrids at click time, so it acts on whichever grid is stored at that index then.
 * A ticked tag unticks the first box ("不限"); a ticked "不限" unticks the others.
 */
class TagClickListener implements View.OnClickListener {
    final TagListCallback tagListCallback;
    TagClickListener(TagListCallback tagListCallback) {
        this.tagListCallback = tagListCallback;
    }

    @Override
    public void onClick(View v) {
        RecyclerView grid = tagListCallback.fragment.tagGrids[tagListCallback.tabIndex];
        CheckBox first = ((TagViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).checkBox;
        if (v != first && ((CheckBox) v).isChecked()) {
            first.setChecked(false);
        }
        tagListCallback.fragment.clearOtherTagChecks(grid);
    }
}
