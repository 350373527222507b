/*
 * Opens the job filter popup on a click by calling showFilterPopup on the fragment it was built
 * with.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final JobSearchFragment fragment;

    FilterClickListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterPopup();
    }
}
