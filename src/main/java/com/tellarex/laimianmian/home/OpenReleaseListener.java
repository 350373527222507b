/*
 * Opens ReleaseJobActivity on click. The fragment must be attached, since the intent is built from
 * getActivity().
 */
package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.ReleaseJobActivity;

class OpenReleaseListener implements View.OnClickListener {
    final TalentFragment fragment;

    OpenReleaseListener(TalentFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view){
        Intent intent = new Intent(fragment.getActivity(), ReleaseJobActivity.class);
        fragment.startActivity(intent);
    }
}
