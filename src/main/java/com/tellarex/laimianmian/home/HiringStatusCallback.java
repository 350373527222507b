/*
 * Picks which of three layouts the talent fragment shows, based on the server's list of published
 * jobs. TalentFragment.checkLoginAndLoad sends the request, and onResponse passes the body to
 * parseHiringStatus. That method reads body.retList and writes directly to the fragment's
 * package-private views. If any job is hiring, it shows the tabbed content. If none is hiring or
 * the list is empty, it shows the no-job layout.
 */
package com.tellarex.laimianmian.home;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HiringStatusCallback extends StringCallback {
    final TalentFragment talentFragment;

    HiringStatusCallback(TalentFragment talentFragment) {
        this.talentFragment = talentFragment;
    }

    /**
     * hiring is a flag. The first job whose statusName equals the literal hiring status sets it to
     * 1 and stops the scan. For example, with statuses [other, hiring], the flag is set at index
     * 1.
     */
    public void parseHiringStatus(String response) {
        try {
            int hiring;
            JSONArray jobs = new JSONObject(response).getJSONObject("body").getJSONArray("retList");
            if (jobs.length() != 0) {
                hiring = 0;
                for (int i = 0; i < jobs.length(); i++) {
                    if (jobs.getJSONObject(i).getString("statusName").equals("正在招聘")) {
                        hiring = 1;
                        break;
                    }
                }
                if (hiring != 0) {
                    this.talentFragment.viewPager.setVisibility(View.VISIBLE);
                    this.talentFragment.contentLayout.setVisibility(View.VISIBLE);
                    this.talentFragment.notLoginLayout.setVisibility(View.GONE);
                    this.talentFragment.noJobLayout.setVisibility(View.GONE);
                    // initViews must run before setupTabs because it gives setupTabs a new, empty
                    // page list to add its two pages to.
                    this.talentFragment.initViews();
                    this.talentFragment.setupTabs();
                } else {
                    this.talentFragment.viewPager.setVisibility(View.GONE);
                    this.talentFragment.contentLayout.setVisibility(View.GONE);
                    this.talentFragment.notLoginLayout.setVisibility(View.GONE);
                    this.talentFragment.noJobLayout.setVisibility(View.VISIBLE);
                    this.talentFragment.initFilterLabel();
                }
            } else {
                // An empty retList gets the same no-job layout as a list in which no job is
                // hiring.
                this.talentFragment.viewPager.setVisibility(View.GONE);
                this.talentFragment.contentLayout.setVisibility(View.GONE);
                this.talentFragment.notLoginLayout.setVisibility(View.GONE);
                this.talentFragment.noJobLayout.setVisibility(View.VISIBLE);
                this.talentFragment.initFilterLabel();
            }
        } catch (JSONException e) {
            // If the JSON is malformed or a key is missing, only a stack trace is printed and
            // every layout keeps its previous visibility.
            e.printStackTrace();
        }
    }

    /**
     * A failed request is ignored, so whichever layout was showing before stays on screen.
     */
    @Override
    public void onError(okhttp3.Call request, Exception exception) {
    }

    @Override
    public void onResponse(String response) {
        parseHiringStatus(response);
    }
}
