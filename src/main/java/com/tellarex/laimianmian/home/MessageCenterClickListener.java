/*
 * Opens MessageCenterActivity when the bound view is tapped, building the intent from the tapped
 * view's context and starting it through the fragment.
 */
package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.MessageCenterActivity;

class MessageCenterClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    MessageCenterClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        Intent intent = new Intent(view.getContext(), MessageCenterActivity.class);
        fragment.startActivity(intent);
    }
}
