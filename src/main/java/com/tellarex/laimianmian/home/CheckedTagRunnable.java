/*
 * Posted on each type tag's view during the final layout pass. A checked tag stores its mapped
 * type id as blankValues[0], so a later checked tag overwrites an earlier one.
 */
package com.tellarex.laimianmian.home;

/*类型*/
class CheckedTagRunnable implements Runnable {
    final LayoutPassFinalRunnable parent;
    final TagViewHolder item;

    CheckedTagRunnable(LayoutPassFinalRunnable parent, TagViewHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.checkBox.isChecked()) {
            String typeId = item.checkBox.getText().toString();
            parent.parent.parent.parent.owner.blankValues[0] = parent.parent.parent.parent.owner.typeIdMap.get(typeId) + "";
        }
    }
}
