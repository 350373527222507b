/*
 * Handles a sync response for ProfileFragment: it logs the raw text, stores comId through
 * AppPrefs, copies the three counts into the fragment's text views, and mirrors the syncNum badge
 * onto MainActivity's static titleView when that view exists. Request errors and parse failures
 * are only printed.
 */
package com.tellarex.laimianmian.home;

import android.util.Log;
import android.view.View;

import okhttp3.Call;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class SyncStatsCallback extends StringCallback {

    final ProfileFragment owner;

    SyncStatsCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void parseSync(String response) {
        Log.e("更新的数据", response);
        try {
            JSONObject json = (new JSONObject(response)).getJSONObject("body");
            String contacted = json.getString("contactedNo");
            String interview = json.getString("finInterviewNo");
            String offer = json.getString("getOfferNo");
            // comId is read before any view is touched, so a missing or non-numeric comId leaves
            // every view unchanged.
            int comId = json.getInt("comId");
            AppPrefs.setComId(owner.getActivity(), comId);
            // Unlike ResumeStatsCallback, empty counts are not replaced by 0, so an empty value
            // clears the text.
            owner.contactedText.setText(contacted);
            owner.interviewText.setText(interview);
            owner.offerText.setText(offer);
            String pendingStr;

            pendingStr = json.getString("syncNum");
            if (pendingStr != null && !pendingStr.equals("")) {
                if (pendingStr.equals("0")) {
                    owner.badgeView.setVisibility(View.GONE);
                    // titleView is static and may be null when MainActivity has not set it, so
                    // every branch checks it before use.
                    if (MainActivity.titleView != null) {
                        MainActivity.titleView.setVisibility(View.GONE);
                    }
                } else if (pendingStr.equals("9+")) {
                    owner.badgeView.setVisibility(View.VISIBLE);
                    owner.badgeView.setText(pendingStr);
                    if (MainActivity.titleView != null) {
                        MainActivity.titleView.setVisibility(View.VISIBLE);
                        MainActivity.titleView.setText(pendingStr);
                    }
                } else {
                    owner.badgeView.setVisibility(View.VISIBLE);
                    owner.badgeView.setText(pendingStr);
                    if (MainActivity.titleView != null) {
                        MainActivity.titleView.setVisibility(View.VISIBLE);
                        MainActivity.titleView.setText(pendingStr);
                    }
                }
            } else {
                // With no syncNum the title badge becomes INVISIBLE rather than GONE, so it keeps
                // its layout space, unlike the "0" case.
                owner.badgeView.setVisibility(View.GONE);
                if (MainActivity.titleView != null) {
                    MainActivity.titleView.setVisibility(View.INVISIBLE);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        parseSync(response);
    }
}
