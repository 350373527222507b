/*
 * Posted by FirstTagRunnable, it checks the grid's first box and, if it is checked, posts a
 * TagUncheckRunnable for each other attached child, starting at index 1. Only children attached to
 * the grid at run time are reached.
 */
package com.tellarex.laimianmian.home;

class TagCheckRunnable implements Runnable {
    final FirstTagRunnable firstTagRunnable;
    final TagViewHolder holder;
    TagCheckRunnable(FirstTagRunnable firstTagRunnable, TagViewHolder holder) {
        this.firstTagRunnable = firstTagRunnable;
        this.holder = holder;
    }
    @Override
    public void run() {
        if (holder.checkBox.isChecked()) {
            for (int j = 1; j < firstTagRunnable.recycler.getChildCount(); j++) {
                TagViewHolder holder2 = (TagViewHolder) firstTagRunnable.recycler.getChildViewHolder(firstTagRunnable.recycler.getChildAt(j));
                firstTagRunnable.recycler.getChildAt(j).post(new TagUncheckRunnable(this,holder2));
            }
        }
    }
}
