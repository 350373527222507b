/*
 * On click, finishes the guidance activity, starts MainActivity, and commits "isfirst" = "first"
 * through the editor it was given.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class GuidanceEnterMainClickListener implements View.OnClickListener {
    final GuidanceActivity activity;
    final SharedPreferences.Editor editor;

    GuidanceEnterMainClickListener(GuidanceActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,MainActivity.class);
        activity.finish();
        activity.startActivity(intent);
        editor.putString("isfirst","first");
        // commit writes synchronously, so the flag is on disk before onClick returns.
        editor.commit();
    }
}
