/*
 * The superclass constructor has already filled users without labels and set the cell sizes; this
 * constructor fills them again with names and headers. initData swaps in a new uid map and local
 * uid, then relabels and resizes. New sizes only reach cells created afterwards, since
 * onCreateViewHolder reads them.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.tellarex.laimianmian.openlive.model.VideoItem;
import com.tellarex.laimianmian.openlive.model.VideoUserItem;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter of the main video container: one video fills the screen, two share it top and bottom,
 * three or four take a quarter each.
 */
public class ItemHolder extends ItemAdapter {

    public ItemHolder(Context context, int localUid, HashMap<Integer, SurfaceView> uids, ItemEventListener listener, List<String> names, List<String> headers) {
        super(context, localUid, uids, listener);
        fillUsers(uids, names, headers);
    }

    /**
     * Takes effect only at the next fillUsers, when labels are assigned again.
     */
    public void setLocalUid(int localUid) {
        this.localUid = localUid;
    }

    public void initData(HashMap<Integer, SurfaceView> uids, int localUid, boolean force, List<String> names, List<String> headers) {
        this.localUid = localUid;
        fillUsers(uids, names, headers);
        layoutSurfaces(uids, force);
    }

    public VideoUserItem getItem(int position) {
        return users.get(position);
    }

    @Override
    OnDoubleTapListener doubleTapListener(VideoItem item) {
        return new ItemHolderDoubleTapListener(this, context, item);
    }

    @Override
    protected void layoutSurfaces(HashMap<Integer, SurfaceView> uids, boolean finished) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int count = uids.size();
        // On a 1080×1920 screen one video gives 1080×1920, two give 1080×960, and three or more
        // give 540×960.
        itemWidth = count <= 2 ? outMetrics.widthPixels : outMetrics.widthPixels / 2;
        itemHeight = count <= 1 ? outMetrics.heightPixels : outMetrics.heightPixels / 2;
    }
}
