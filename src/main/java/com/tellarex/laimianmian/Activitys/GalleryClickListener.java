/*
 * Click handler that opens the system gallery from PersonalPhotoActivity so the user can pick a
 * stored image.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final PersonalPhotoActivity activity;

    GalleryClickListener(PersonalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns to PersonalPhotoActivity.onActivityResult under request code 1.
        activity.startActivityForResult(albumIntent, 1);
    }
}
