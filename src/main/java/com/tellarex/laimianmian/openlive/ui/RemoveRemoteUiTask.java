/*
 * Removes a departed user's video view from the activity's map and redraws the layout, unless the
 * activity is finishing.
 */
package com.tellarex.laimianmian.openlive.ui;

class RemoveRemoteUiTask implements Runnable {
    final LiveRoomVideoActivity activity;
    final int uid;

    RemoveRemoteUiTask(LiveRoomVideoActivity liveRoomVideoActivity, int uid) {
        this.activity = liveRoomVideoActivity;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.remoteViews.remove(Integer.valueOf(this.uid));
            // With no adapter, i stays -1, which no uid is compared against usefully, and in
            // small-view mode addRemoteView then receives -1.
            int i = -1;
            if (this.activity.videoAdapter != null) {
                i = this.activity.videoAdapter.getLocalUid();
            }
            LiveRoomVideoActivity.log.debug("doRemoveRemoteUi " + (this.uid & 4294967295L) + " " + (((long) i) & 4294967295L));
            // Default mode, or losing the user shown as main, rebuilds the whole layout; otherwise
            // the small-view layout is redrawn around the current main uid.
            if (this.activity.videoMode == 0 || this.uid == i) {
                this.activity.refreshRemoteViews();
            } else {
                this.activity.addRemoteView(i);
            }
        }
    }
}
