/*
 * Click listener that makes VideoFinishActivity upload the call duration; the clicked view itself
 * is not used.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

class VideoFinishClickListener implements View.OnClickListener {
    final VideoFinishActivity activity;

    VideoFinishClickListener(VideoFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadCallDuration();
    }

}
