/*
 * Dismisses the page's confirmPopup, then opens MainActivity with the extra "toMine" set to "yes".
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;

class JobInfoMineClickListener implements View.OnClickListener {
    final JobInfoPage page;

    JobInfoMineClickListener(JobInfoPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.confirmPopup.dismiss();
        Intent intent = new Intent(page, MainActivity.class);
        // When a MainActivity already exists in the task, CLEAR_TOP closes every activity above
        // it, this page included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("toMine", "yes");
        page.startActivity(intent);
    }
}
