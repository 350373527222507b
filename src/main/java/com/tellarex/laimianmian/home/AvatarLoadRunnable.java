/*
 * Loads a remote avatar URL into the profile fragment's avatarImage with Glide; UserInfoCallback
 * posts it to the UI thread after parsing the user record.
 */
package com.tellarex.laimianmian.home;

import com.bumptech.glide.Glide;

class AvatarLoadRunnable implements Runnable {
    final UserInfoCallback owner; final String url;
    AvatarLoadRunnable(UserInfoCallback o, String u){owner=o;url=u;}
    @Override
    public void run() {
        Glide.with(owner.fragment.getActivity()).load(url).into(owner.fragment.avatarImage);
    }
}
