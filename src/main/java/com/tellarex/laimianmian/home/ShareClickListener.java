/*
 * On tap, opens the share dialog with a ShareH5Callback when the stored user logo is empty.
 * Otherwise it loads that logo as a bitmap with Glide and hands it to a ShareImageTarget.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.share.util.ShareSDKUtil;

class ShareClickListener implements android.view.View.OnClickListener {

    final ProfileFragment owner;

    ShareClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if(AppPrefs.getUserLogo(owner.getActivity()).equals("")){
            ShareSDKUtil.showDialog(owner.getActivity().getSupportFragmentManager(), new ShareH5Callback(this));

        } else {
            Glide.with(owner.getActivity()).load(AppPrefs.getUserLogo(owner.getActivity())).asBitmap().into(new ShareImageTarget(this));
        }
    }

}
