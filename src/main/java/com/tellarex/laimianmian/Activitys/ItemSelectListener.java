/*
 * Picker listener that copies the entry of items at the chosen index into selected[0], a
 * one-element holder shared with the code that built the listener.
 */
package com.tellarex.laimianmian.Activitys;

import java.util.ArrayList;

class ItemSelectListener implements com.weigan.loopview.OnItemSelectedListener {
    final MineTalentInfo activity;
    final String[] selected;
    final ArrayList items;

    ItemSelectListener(MineTalentInfo activity, String[] selected, ArrayList items) {
        this.activity = activity;
        this.selected = selected;
        this.items = items;
    }

    @Override
    public void onItemSelected(int i) {
        selected[0] = (String) items.get(i);
    }
}
