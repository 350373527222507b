/*
 * Starts MainActivity, then finishes the guidance activity, and finally commits "isfirst" =
 * "first" through the editor passed in.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class GuidanceStartMainClickListener implements View.OnClickListener {
    final GuidanceActivity activity;
    final SharedPreferences.Editor editor;

    GuidanceStartMainClickListener(GuidanceActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // The write still runs after finish(), because finish() returns at once and only schedules
        // the teardown.
        editor.putString("isfirst","first");
        editor.commit();
    }
}
