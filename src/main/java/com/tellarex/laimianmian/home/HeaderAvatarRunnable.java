/*
 * Loads the user logo saved in AppPrefs into the profile fragment's avatarImage with Glide, using
 * the stored value rather than a fresh server response.
 */
package com.tellarex.laimianmian.home;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.signal.AppPrefs;

class HeaderAvatarRunnable implements Runnable {
    final ProfileFragment fragment; HeaderAvatarRunnable(ProfileFragment f){fragment=f;}
    @Override
    public void run() {
        Glide.with(fragment.getContext()).load(AppPrefs.getUserLogo(fragment.getActivity())).into(fragment.avatarImage);
    }
}
