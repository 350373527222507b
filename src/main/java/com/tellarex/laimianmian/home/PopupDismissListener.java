/*
 * When the popup closes, sets the tab indicator color back to rgb(96, 127, 86) and hides
 * emptyView.
 */
package com.tellarex.laimianmian.home;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final JobSearchFragment owner;

    PopupDismissListener(JobSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.tabLayout.setSelectedTabIndicatorColor(Color.rgb(96, 127, 86));
        owner.emptyView.setVisibility(View.GONE);
    }
}
