/*
 * A click opens the fragment's filter popup by calling showFilterPopup; nothing else happens.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final TalentFragment fragment;

    RefreshClickListener(TalentFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showFilterPopup();
    }
}
