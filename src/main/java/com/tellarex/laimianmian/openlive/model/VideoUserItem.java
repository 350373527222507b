/*
 * Adds nothing to VideoItem; ItemAdapter keeps its cells as this type.
 */
package com.tellarex.laimianmian.openlive.model;

import android.view.SurfaceView;

public class VideoUserItem extends VideoItem {
    public VideoUserItem(int uid, SurfaceView view, String name, String header) {
        super(uid, view, name, header);
    }
}
