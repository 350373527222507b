/*
 * Handles a pull refresh on TalentListFragment. It starts the header animation, swaps in a new
 * items list, resets page to 0 and requests page 0 in mode 2. It then schedules RefreshDelayTask
 * to stop the animation after 2000 ms, whatever the response.
 */
package com.tellarex.laimianmian.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.tellarex.laimianmian.R;

import java.util.ArrayList;

class PullRefreshListener
        implements com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPullRefreshListener {
    final TalentListFragment fragment;

    PullRefreshListener(TalentListFragment frag) {
        super();
        this.fragment = frag;
    }

    @Override
    public void onPullEnable(boolean enabled) {
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onRefresh() {
        View view = this.fragment.refreshLayout.findViewById(R.id.header_img);
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) view).getDrawable();
        animationDrawable.start();
        this.fragment.items = new ArrayList();
        this.fragment.page = 0;
        this.fragment.loadPage("0", 2);
        // Turns off bottom stacking so the reloaded list fills from the top.
        this.fragment.listView.setStackFromBottom(false);
        (new Handler()).postDelayed(new RefreshDelayTask(this, animationDrawable), 2000L);
    }
}
