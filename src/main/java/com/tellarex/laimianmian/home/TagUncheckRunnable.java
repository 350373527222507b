/*
 * Unchecks one tag holder's CheckBox when run; TagCheckRunnable posts one per grid child after the
 * first.
 */
package com.tellarex.laimianmian.home;

class TagUncheckRunnable implements Runnable {
    final TagCheckRunnable tagCheckRunnable;
    final TagViewHolder holder;
    TagUncheckRunnable(TagCheckRunnable tagCheckRunnable, TagViewHolder holder) {
        this.tagCheckRunnable = tagCheckRunnable;
        this.holder = holder;
    }
    @Override
    public void run() {
        holder.checkBox.setChecked(false);
    }
}
