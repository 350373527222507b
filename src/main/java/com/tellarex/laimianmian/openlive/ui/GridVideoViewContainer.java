/*
 * A RecyclerView that shows a uid-to-SurfaceView map through one ItemHolder adapter, built on
 * first use, and picks its layout manager from the number of videos. showVideos either builds the
 * adapter or refreshes it with the new uid and lists, then attaches it and notifies a full change.
 * getVideoItem reads from that adapter, so it needs a prior showVideos call. setItemEventHandler
 * has to come before the first showVideos, because the handler is handed over only when the
 * adapter is built.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.List;

public class GridVideoViewContainer extends RecyclerView {
    private ItemHolder adapter;
    private ItemEventListener eventHandler;

    public GridVideoViewContainer(Context context) {
        super(context);
    }

    public GridVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridVideoViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // normal methods
    private boolean ensureAdapter(int localUid, HashMap<Integer, SurfaceView> uids, List<String> as, List<String> reportCounts) {
        boolean setNewAdapter = false;
        // The adapter is built only once; later calls return false so showVideos refreshes it
        // instead.
        if (adapter == null) {
            adapter = new ItemHolder(getContext(), localUid, uids, this.eventHandler, as, reportCounts);
            // Stable ids are set before the adapter is attached, because RecyclerView refuses the
            // change once observers exist.
            adapter.setHasStableIds(true);

            setNewAdapter = true;
        }

        return setNewAdapter;
    }

    public void showVideos(Context context, int localUid, HashMap<Integer, SurfaceView> uids, List<String> as, List<String> reportCounts) {
        if (!ensureAdapter(localUid, uids, as, reportCounts)) {
            adapter.setLocalUid(localUid);
            adapter.initData(uids, localUid, true, as, reportCounts);
        }

        setAdapter(adapter);

        int items = uids.size();
        // One or two videos stack in a single column, and three or four use a two-column grid.
        // Above four, the previous layout manager stays, or the two-column grid if none was set.
        if (items <= 2) setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        else if (items > 2 && items <= 4 || getLayoutManager() == null) {
            setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        }

        adapter.notifyDataSetChanged();
    }

    public com.tellarex.laimianmian.openlive.model.VideoUserItem getVideoItem(int position) {
        return adapter.getItem(position);
    }

    public void setItemEventHandler(ItemEventListener eventListener) {
        this.eventHandler = eventListener;
    }
}
