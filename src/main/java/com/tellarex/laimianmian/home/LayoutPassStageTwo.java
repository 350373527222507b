/*
 * Runs from firstList's queue and posts LayoutPassStageThree to secondList, passing itself as that
 * stage's parent link.
 */
package com.tellarex.laimianmian.home;

class LayoutPassStageTwo implements Runnable {
    final LayoutPassRunnable parent;

    LayoutPassStageTwo(LayoutPassRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.secondList.post(new LayoutPassStageThree(this));
    }
}
