/*
 * Click handler held by ProfileFragment that opens AboutActivity, starting it from the fragment's
 * context; it keeps no state beyond the fragment reference.
 */
package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    final ProfileFragment fragment; AboutClickListener(ProfileFragment f){fragment=f;}
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AboutActivity.class);
        fragment.getContext().startActivity(intent);
    }
}
