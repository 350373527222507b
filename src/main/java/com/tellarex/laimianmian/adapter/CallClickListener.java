/*
 * Click handler for an interview card's call button. It dials the bound item's mobile number
 * through the adapter's context, but only once the phone permission has been granted.
 */
package com.tellarex.laimianmian.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.tellarex.laimianmian.bean.Option;

class CallClickListener implements View.OnClickListener {
    final InterviewAdapter adapter;
    final Option item;

    CallClickListener(InterviewAdapter adapter, Option item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // The number is added to the tel: scheme exactly as stored, with no formatting.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + item.children.mobile));
        // Without the CALL_PHONE permission it is asked for, and the call waits for the next tap.
        if (ActivityCompat.checkSelfPermission(adapter.context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            adapter.context.startActivity(intent);
        } else {
            // The context must be an Activity for this cast to succeed. The permission result with
            // request code 1001 goes to that Activity, not back to this listener.
            ActivityCompat.requestPermissions((Activity) adapter.context, new String[]{Manifest.permission.CALL_PHONE}, 1001);
        }
    }
}
