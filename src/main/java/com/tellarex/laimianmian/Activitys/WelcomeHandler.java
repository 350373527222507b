/*
 * Routes the welcome screen when message 100 arrives. It reads the "isfirst" flag from the
 * "Mianmian" preferences and opens GuidanceActivity when the flag is "1", otherwise MainActivity.
 * The welcome screen is finished in both cases.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final Welcome_Activity activity;

    WelcomeHandler(Welcome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        //获取来自消息（Meaasge）中的数据
        int what = msg.what;

        if (what == 100) {

            activity.prefs = activity.getSharedPreferences("Mianmian", Context.MODE_APPEND);
            // A missing key counts as "1", so a fresh install always goes to the guidance screen.
            String isFirst = activity.prefs.getString("isfirst", "1");

            if (isFirst.equals("1")) {
                Intent intent = new Intent(activity, GuidanceActivity.class);
                activity.finish();
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.finish();
                activity.startActivity(intent);
            }

        }

    }

}
