/*
 * Gesture handler bound to one video item of an item holder: single taps do nothing, and a double
 * tap passes the view and this item to the holder's listener.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.tellarex.laimianmian.openlive.model.VideoItem;

class ItemHolderDoubleTapListener extends OnDoubleTapListener {
    final ItemHolder owner;
    final VideoItem item;

    ItemHolderDoubleTapListener(ItemHolder itemHolder, Context context, VideoItem videoItem) {
        super(context);
        this.owner = itemHolder;
        this.item = videoItem;
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    public void onDoubleTap(View view, MotionEvent motionEvent) {
        // The listener is read at tap time, so one set later still receives taps; with none set,
        // nothing happens.
        if (this.owner.listener != null) {
            this.owner.listener.onItemAction(view, this.item);
        }
    }
}
