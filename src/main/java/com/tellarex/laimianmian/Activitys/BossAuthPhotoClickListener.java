/*
 * Opens BossAuthPhotoActivity on top of the BossAuthActivity it was built with each time the view
 * it is attached to is clicked.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

class BossAuthPhotoClickListener implements View.OnClickListener {
    BossAuthPhotoClickListener(BossAuthActivity host) {
        this.host = host;
    }

    final BossAuthActivity host;

    @Override
    public void onClick(View v) {
        Intent photoAuthIntent = new Intent(host, BossAuthPhotoActivity.class);
        host.startActivity(photoAuthIntent);
    }
}
