/*
 * Click handler that starts the system gallery picker on behalf of MineBossInfo, so the chosen
 * image comes back to that activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the image picker for the avatar; the picked Uri comes back to onActivityResult as request 0.
 */
class CameraClickListener implements View.OnClickListener {
    final MineBossInfo activity;

    CameraClickListener(MineBossInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity, not this listener, receives the result, because it is the one that started
        // the pick.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
    }
}
