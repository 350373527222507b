/*
 * Base FragmentActivity whose getContext returns the activity itself as its Context.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    public Context getContext() {
        return this;
    }
}
