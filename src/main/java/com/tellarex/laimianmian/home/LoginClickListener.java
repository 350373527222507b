package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.PhoneNum_Dialog;

/**
 * Set by logout on the footer row. Like OpenPhoneDialogClickListener, it opens PhoneNum_Dialog.
 */
class LoginClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    LoginClickListener(ProfileFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), PhoneNum_Dialog.class);
        owner.getActivity().startActivity(intent);
    }
}
