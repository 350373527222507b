/*
 * Gesture handler bound to one video item of an adapter: single taps do nothing, and a double tap
 * passes the tapped view and this item to the adapter's listener.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.tellarex.laimianmian.openlive.model.VideoItem;

class ItemAdapterDoubleTapListener extends OnDoubleTapListener {
    final ItemAdapter owner;
    final VideoItem item;

    ItemAdapterDoubleTapListener(ItemAdapter itemAdapter, Context context, VideoItem videoItem) {
        super(context);
        this.owner = itemAdapter;
        this.item = videoItem;
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    public void onDoubleTap(View view, MotionEvent motionEvent) {
        // The listener is read when the tap happens, so one set after construction still gets
        // taps; with none set, the tap is dropped.
        if (this.owner.listener != null) {
            this.owner.listener.onItemAction(view, this.item);
        }
    }
}
