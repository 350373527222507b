/*
 * An ItemAdapter for the small-video grid. It raises every surface other than the given uid's
 * above the window, and sets itemWidth and itemHeight to a quarter of the screen's width and
 * height. notifyUiChanged marks the remote surfaces and redraws the whole list.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoGridAdapter extends ItemAdapter {
    private static final Logger logger = LoggerFactory.getLogger(VideoGridAdapter.class);

    public VideoGridAdapter(Context v, int openUid, HashMap<Integer, SurfaceView> uids, ItemEventListener eventListener) {
        super(v, openUid, uids, eventListener);
    }

    public void notifyUiChanged(HashMap<Integer, SurfaceView> uids, int openUid, HashMap<Integer, Integer> status, HashMap<Integer, Integer> volume) {
        users.clear();
        for (Map.Entry<Integer, SurfaceView> entry : uids.entrySet()) {
            logger.debug("notifyUiChanged " + entry.getKey() + " " + openUid);
            // The Integer key is unboxed against the int uid, so values, not references, are
            // compared.
            if (entry.getKey() != openUid) {
                // Remote surfaces are put on top of the window so the tiles stay visible over
                // other video surfaces.
                entry.getValue().setZOrderOnTop(true);
                entry.getValue().setZOrderMediaOverlay(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void layoutSurfaces(HashMap<Integer, SurfaceView> uids, boolean finished) { // bottom to top sequence
        for (Map.Entry<Integer, SurfaceView> entry : uids.entrySet()) {
            if (entry.getKey() != localUid) {
                entry.getValue().setZOrderOnTop(true);
                entry.getValue().setZOrderMediaOverlay(true);
            }
        }

        // Sizes are recalculated when finished is set or either size is still 0: a 1080x1920
        // display gives 270x480.
        if (finished || itemWidth == 0 || itemHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            itemWidth = (int) (outMetrics.widthPixels / 4);
            itemHeight = (int) (outMetrics.heightPixels / 4);
        }

    }

    public int getLocalUid() {
        return localUid;
    }
}
