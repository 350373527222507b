/*
 * Opens the PhoneNum_Dialog activity on tap, building the intent from the fragment's context and
 * starting it through its host activity, so the fragment must be attached.
 */
package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.PhoneNum_Dialog;

class OpenPhoneDialogClickListener implements View.OnClickListener {

    final ProfileFragment owner;

    OpenPhoneDialogClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), PhoneNum_Dialog.class);
        owner.getActivity().startActivity(intent);
    }

}
