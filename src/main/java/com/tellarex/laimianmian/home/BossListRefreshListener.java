/*
 * Handles pull-to-refresh on BossListFragment. onRefresh starts the loading animation, resets the
 * fragment's list and page, and requests page 0 in rebuild mode. It then schedules
 * StopRefreshRunnable with that same AnimationDrawable so the animation can be stopped. The
 * pull-enable and pull-distance callbacks do nothing.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;

import java.util.ArrayList;

class BossListRefreshListener implements com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPullRefreshListener {
    final BossListFragment page;

    BossListRefreshListener(BossListFragment bossListFragment) {
        this.page = bossListFragment;
    }

    @Override
    public void onPullEnable(boolean enable) {
    }

    @Override
    public void onPullDistance(int distance) {
    }

    /**
     * Pull-to-refresh. It starts with a fresh items list and page 0, and loadType 2 makes
     * PageLoadCallback rebuild the adapter.
     */
    @Override
    public void onRefresh() {
        // The pb_loading image must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) this.page.refreshLayout.findViewById(R.id.pb_loading)).getDrawable();
        animationDrawable.start();
        // The list is replaced before the request goes out, so the rows of the response fill the
        // new list and not the old one.
        this.page.items = new ArrayList();
        this.page.page = 0;
        this.page.loadPage("" + this.page.page, 2);
        // Turning off stack-from-bottom keeps the refreshed list anchored at its top.
        this.page.listView.setStackFromBottom(false);
        // The spinner stops after a fixed 2000 ms, whether or not the response has arrived.
        new Handler().postDelayed(new StopRefreshRunnable(this, animationDrawable), 2000);
    }
}
