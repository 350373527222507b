/*
 * When the popup it is registered on is dismissed, hides the fragment's title text and sets the
 * selected tab indicator back to rgb(96, 127, 86).
 */
package com.tellarex.laimianmian.home;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final TalentFragment fragment;

    DismissListener(TalentFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onDismiss(){
        fragment.titleText.setVisibility(View.GONE);
        fragment.tabLayout.setSelectedTabIndicatorColor(Color.rgb(96, 127, 86));
    }
}
