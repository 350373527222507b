/*
 * Click handler held by ProfileFragment that opens the feedback page, starting FeedBackPage from
 * the fragment's activity rather than its context.
 */
package com.tellarex.laimianmian.home;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.FeedBackPage;

class FeedBackClickListener implements View.OnClickListener {
    final ProfileFragment fragment; FeedBackClickListener(ProfileFragment f){fragment=f;}
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), FeedBackPage.class);
        fragment.getActivity().startActivity(intent);
    }
}
