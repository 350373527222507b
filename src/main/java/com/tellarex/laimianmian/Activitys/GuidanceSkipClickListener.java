/*
 * On a skip click, finishes the guidance activity, opens MainActivity, and commits "isfirst" =
 * "first" through the shared editor, exactly as the enter button does.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class GuidanceSkipClickListener implements View.OnClickListener {
    final GuidanceActivity activity;
    final SharedPreferences.Editor editor;

    GuidanceSkipClickListener(GuidanceActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,MainActivity.class);
        activity.finish();
        activity.startActivity(intent);
        editor.putString("isfirst","first");
        // commit blocks until the write finishes and reports success, but its result is not
        // checked here.
        editor.commit();
    }
}
