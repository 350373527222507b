/*
 * Runs from secondList's queue and posts LayoutPassFinalRunnable to thirdList, passing itself as
 * that runnable's parent link.
 */
package com.tellarex.laimianmian.home;

class LayoutPassStageThree implements Runnable {
    final LayoutPassStageTwo parent;

    LayoutPassStageThree(LayoutPassStageTwo parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.thirdList.post(new LayoutPassFinalRunnable(this));
    }
}
