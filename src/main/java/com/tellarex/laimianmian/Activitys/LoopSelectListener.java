/*
 * Implements LoopView's item-selected callback with an empty body, so a reported selection has no
 * effect. It keeps the Area3Callback it was built with.
 */
package com.tellarex.laimianmian.Activitys;

import com.weigan.loopview.OnItemSelectedListener;

class LoopSelectListener implements OnItemSelectedListener {
    LoopSelectListener(Area3Callback owner) {
        this.owner = owner;
    }

    final Area3Callback owner;

    @Override
    public void onItemSelected(int index) {

    }
}
