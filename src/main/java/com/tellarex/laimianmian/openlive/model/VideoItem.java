/*
 * Public mutable fields; the constructor stores its four arguments unchecked, so name and header
 * may be null, as ItemAdapter passes them.
 */
package com.tellarex.laimianmian.openlive.model;

import android.view.SurfaceView;

/**
 * One video cell: the uid, its view, and the name and avatar URL shown with it.
 */
public class VideoItem {
    public int uid;
    public SurfaceView view;
    public String name;
    public String header;

    public VideoItem(int uid, SurfaceView view, String name, String header) {
        this.uid = uid;
        this.view = view;
        this.name = name;
        this.header = header;
    }
}
