/*
 * Handles JPush broadcasts. A new registration id registers the device again when a token is
 * stored. A tapped notification opens MainActivity with extras taken from the push payload. Other
 * actions are matched but start nothing.
 */
package com.tellarex.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.DeviceRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Parses the notification's JSON extras and maps its "extra" string to launch extras. Values
     * "0" to "3" set msgType "1" and set msgTopage to the same digit. "4" sets toMine "yes", and
     * "5" or any other value adds nothing. For example, extra "2" opens MainActivity with msgType
     * "1" and msgTopage "2".
     */
    private void openMessageActivity(Context context, String extras) {

        try {
            JSONObject jsonObject = new JSONObject(extras);
            String extra = jsonObject.getString("extra");
            String packageName = "com.tellarex.laimianmian";
            String activityName = "com.tellarex.laimianmian.Activitys.MainActivity";

            ComponentName componentName = new ComponentName(packageName, activityName);
            Intent intent = new Intent();
            intent.setComponent(componentName);

            if ("0".equals(extra)) {
                intent.putExtra("msgType", "1");
                intent.putExtra("msgTopage", "0");
            } else if ("1".equals(extra)) {
                intent.putExtra("msgType", "1");
                intent.putExtra("msgTopage", "1");
            } else if ("2".equals(extra)) {
                intent.putExtra("msgType", "1");
                intent.putExtra("msgTopage", "2");
            } else if ("3".equals(extra)) {
                intent.putExtra("msgType", "1");
                intent.putExtra("msgTopage", "3");
            } else if ("4".equals(extra)) {
                intent.putExtra("toMine", "yes");
            } else if ("5".equals(extra)) {
            }

            // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP brings
            // an existing MainActivity to the top instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            context.startActivity(intent);

            System.out.println("JPush message：" + extra);
        } catch (JSONException e) {
            // If the JSON is malformed or has no "extra" key, no activity is started.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle;

        String action = intent.getAction();

        if (action.equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            bundle = intent.getExtras();
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // Skipped when AppPrefs holds an empty token. DeviceRegistrar gets only the context,
            // not regId.
            if (!AppPrefs.getToken(context).equals("")) DeviceRegistrar.registerDevice(context);
        } else if (action.equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            bundle = intent.getExtras();
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        } else if (action.equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
        } else if (action.equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            bundle = intent.getExtras();

            // Only a notification tap opens a screen, and the EXTRA_EXTRA JSON decides which page.
            openMessageActivity(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (action.equals(JPushInterface.ACTION_CONNECTION_CHANGE)) {
        }
    }
}
