/*
 * Handles the resume statistics response for ProfileFragment: it reads the JSON body, saves
 * resumeId through AppPrefs, writes the contacted, interview and offer counts into the fragment's
 * text views and sets the pending badge from syncNum. Request errors are ignored, and a parse
 * failure is only printed, leaving views set before the failure with their new values.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

import okhttp3.Call;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

class ResumeStatsCallback extends StringCallback {

    final ProfileFragment owner;

    ResumeStatsCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    public void onError(Call request, Exception e) {}

    public void parseResume(String response) {
        try {
            JSONObject json = (new JSONObject(response)).getJSONObject("body");
            // A missing or non-numeric resumeId throws here, so no counts or badge are updated.
            int resumeId = json.getInt("resumeId");
            AppPrefs.setResumeId(owner.getActivity(), resumeId);
            String contacted = json.getString("contactedNo");
            String interview = json.getString("finInterviewNo");
            String offer = json.getString("getOfferNo");
            String pendingStr;
            // An empty value or the text "null" shows as 0, so a contactedNo of "" displays 0.
            if (!contacted.equals("") && contacted != null && !contacted.equals("null")) {
                owner.contactedText.setText(contacted);
            }else {
                owner.contactedText.setText("0");
            }
            if (!interview.equals("") && interview != null && !interview.equals("null")) {
                owner.interviewText.setText(interview);
            }else {
                owner.interviewText.setText("0");
            }
            if (!offer.equals("") && offer != null && !offer.equals("null")) {
                owner.offerText.setText(offer);
            }else {
                owner.offerText.setText("0");
            }

            pendingStr = json.getString("syncNum");
            // A syncNum of "0", an empty string or null hides the badge, and any other value, such
            // as "9+" or "3", is shown as its text.
            if (pendingStr != null && !pendingStr.equals("")) {
                if (pendingStr.equals("0")) {
                    owner.badgeView.setVisibility(View.GONE);
                } else if (pendingStr.equals("9+")) {
                    owner.badgeView.setVisibility(View.VISIBLE);
                    owner.badgeView.setText(pendingStr);

                } else {
                    owner.badgeView.setVisibility(View.VISIBLE);
                    owner.badgeView.setText(pendingStr);
                }
            } else {
                owner.badgeView.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onResponse(String response) {
        this.parseResume(response);
    }
}
