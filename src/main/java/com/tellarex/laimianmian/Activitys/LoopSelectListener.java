package com.tellarex.laimianmian.Activitys;

import com.weigan.loopview.e;

/**
 * Holds an Area3Callback owner, but selection events are accepted and ignored.
 */
class LoopSelectListener implements e {
    LoopSelectListener(Area3Callback owner) {
        this.owner = owner;
    }

    final Area3Callback owner;

    /**
     * The selected index is never used, and owner is not read here.
     */
    @Override
    public void a(int index) {

    }
}
