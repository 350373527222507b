/*
 * Click handler that starts the system gallery picker on behalf of BossAuthPhotoActivity, so the
 * chosen image comes back to that activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the image picker for the business licence; the picked Uri comes back to onActivityResult
 * as request 1.
 */
class BossAuthPhotoSubmitListener implements View.OnClickListener {
    final BossAuthPhotoActivity activity;

    BossAuthPhotoSubmitListener(BossAuthPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images Uri lets the user choose a stored picture.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
