package com.tellarex.laimianmian.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellarex.laimianmian.Activitys.PhoneNum_Dialog;

/**
 * Button on the signed-in-elsewhere alert from logout. It opens PhoneNum_Dialog so the user can
 * sign in again.
 */
class ReloginDialogClickListener implements DialogInterface.OnClickListener {

    final ProfileFragment owner;

    ReloginDialogClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.getContext(), PhoneNum_Dialog.class);
        owner.getActivity().startActivity(intent);
    }

}
