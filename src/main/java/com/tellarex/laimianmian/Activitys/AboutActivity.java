/*
 * Shows the about screen from its layout and gives the back image's clicks to an
 * AboutCloseListener that holds this activity; the file keeps no other state.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;

public class AboutActivity extends SignalBaseActivity{


    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new AboutCloseListener(this));
    }

}
