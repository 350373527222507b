/*
 * Click handler that opens TakePhoteActivity for a result with request code 0, so the photo comes
 * back to PersonalPhotoActivity's onActivityResult under that code.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

import com.bbk.lling.camerademo.TakePhoteActivity;

class TakePhotoClickListener implements View.OnClickListener {
    final PersonalPhotoActivity activity;

    TakePhotoClickListener(PersonalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(view.getContext(), TakePhoteActivity.class), 0);
    }
}
