/*
 * Shows the boss authentication screen and wires two clicks. The confirm text gets a
 * BossAuthPhotoClickListener and the photo image gets a BossAuthCloseListener, both holding this
 * activity. The running instance is published in a static field. A successful result for request
 * code 1 closes the screen.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

public class BossAuthActivity extends SignalBaseActivity{

    private ImageView photoImage;

    private TextView confirmText;

    /**
     * Set in onCreate to the most recently created instance so other classes can reach it; nothing
     * in this class resets it.
     */
    public static Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_boss_auth);

        currentActivity = this;

        confirmText = (TextView) findViewById(R.id.confirm_auth);
        confirmText.setOnClickListener(new BossAuthPhotoClickListener(this));

        photoImage = (ImageView) findViewById(R.id.choose_photo);
        photoImage.setOnClickListener(new BossAuthCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only non-OK results reach super. An OK result with any request code other than 1 is
        // dropped without action.
        if (RESULT_OK == resultCode) {
            if (1 == requestCode) {
                finish();
            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
