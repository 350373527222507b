/*
 * Fades in the fragment's top bar as the list's first row scrolls off: while row 0 is showing, its
 * offset sets the bar background's alpha, and once a later row is first the alpha is 0. Each
 * scroll also stores fadeDistance on the fragment.
 */
package com.tellarex.laimianmian.home;

import android.view.View;
import android.widget.AbsListView;

// Scroll listener
class ProfileScrollListener implements AbsListView.OnScrollListener {
    final ProfileFragment fragment; ProfileScrollListener(ProfileFragment f){fragment=f;}
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = view.getChildAt(0);
            if (firstVisibleItemView != null) {
                int scrollY = -(firstVisibleItemView.getTop()) + 250;
                fragment.fadeDistance = firstVisibleItemView.getHeight() - 450;
                // Requiring scrollY above 255 also means fadeDistance is above 255, so the
                // division is never by zero. Example: a 1450 px row gives fadeDistance 1000; with
                // its top at -350, scrollY is 600 and alpha is 255 × 0.6 = 153.
                if (scrollY <= fragment.fadeDistance && scrollY > 255) {
                    float percent = (float) scrollY / (float) fragment.fadeDistance;
                    fragment.topLayout.getBackground().setAlpha((int) (255 * percent));
                    fragment.topLayout.invalidate();
                } else if (scrollY <= 255) {
                    fragment.topLayout.getBackground().setAlpha(0);
                } else {
                    fragment.topLayout.getBackground().setAlpha(255);
                }
            }
        } else if (firstVisibleItem > 0) {
            fragment.topLayout.getBackground().setAlpha(0);
        } else {
            fragment.topLayout.getBackground().setAlpha(255);
        }
    }
}
