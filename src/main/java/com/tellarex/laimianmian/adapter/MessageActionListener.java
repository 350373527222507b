/*
 * Click handler for an action in MessageListAdapter's popup, which it always dismisses first.
 * Codes 0 to 3 set one AppPrefs flag to "yes" and start the given main intent. Code 4 opens
 * MainActivity with a "toMine" extra. All five of these finish MessageCenterActivity.instance.
 * Codes 5, 6 and any other value only close the popup.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.Activitys.MessageCenterActivity;
import com.tellarex.laimianmian.signal.AppPrefs;

class MessageActionListener implements View.OnClickListener{


final MessageListAdapter adapter;
    final String comingType;

final Intent mainIntent;


    MessageActionListener(MessageListAdapter adapter, String comingType, Intent intent) {
        this.adapter = adapter;
        this.comingType = comingType;
        this.mainIntent = intent;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();

        // This is a switch on a String, so comingType must not be null or it throws
        // NullPointerException.
        switch (comingType) {
            case "0":
                AppPrefs.setMessageToMain(adapter.context,"yes");
                adapter.context.startActivity(mainIntent);
                MessageCenterActivity.instance.finish();
                break;
            case "1":
                AppPrefs.setToWaitChuli(adapter.context,"yes");
                adapter.context.startActivity(mainIntent);
                MessageCenterActivity.instance.finish();
                break;
            case "2":
                AppPrefs.setToWaitMeet(adapter.context, "yes");
                adapter.context.startActivity(mainIntent);
                MessageCenterActivity.instance.finish();
                break;
            case "3":
                AppPrefs.setToMeetClose(adapter.context, "yes");
                adapter.context.startActivity(mainIntent);
                MessageCenterActivity.instance.finish();
                break;
            case "4":
                Intent intent = new Intent(adapter.context, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("toMine","yes");
                adapter.context.startActivity(intent);
                MessageCenterActivity.instance.finish();
                break;
            case "5":
                break;
            case "6":
                break;
        }
    }
}
