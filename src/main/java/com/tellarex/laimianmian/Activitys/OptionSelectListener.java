/*
 * Work-year picker listener that copies the label at the chosen index of activity.yearItems into
 * selected[0], a shared one-element holder.
 */
package com.tellarex.laimianmian.Activitys;

class OptionSelectListener implements com.weigan.loopview.OnItemSelectedListener {
    final MineTalentInfo activity;
    final String[] selected;

    OptionSelectListener(MineTalentInfo activity, String[] selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onItemSelected(int i) {
        selected[0] = activity.yearItems.get(i);
    }
}
