/*
 * Parses one page of job rows for TalentListFragment's recommended, newest and tag-id tabs. It
 * clears the fragment's loading flag on any response or error, advances the fragment's page once
 * per non-empty batch, and appends cards to the fragment's items before updating the adapter. A
 * load-more that gets no rows shows a no-more-data toast.
 */
package com.tellarex.laimianmian.home;

import android.util.Log;
import android.widget.Toast;

import com.tellarex.laimianmian.adapter.CardAdapter;
import com.tellarex.laimianmian.bean.CardInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns job rows for the recommended, newest and tag-id tabs into CardInfo cards.
 */
class JobListCallback extends StringCallback {
    final TalentListFragment fragment;
    /**
     * 1 for load-more, 2 for the first load and pull refresh, as TalentListFragment passes it.
     */
    final int loadMode;

    JobListCallback(TalentListFragment frag, int loadMode) {
        super();
        this.fragment = frag;
        this.loadMode = loadMode;
    }

    @Override
    public void onError(okhttp3.Call request, Exception exception) {
        this.fragment.loading = false;
    }

    @Override
    public void onResponse(String response) {
        Log.e("找工作", response);
        this.fragment.loading = false;
        JSONArray rows = null;
        try {
            JSONObject result = new JSONObject(response);
            // A non-zero code leaves rows null, which takes the same path as an empty page.
            if (result.getString("code").equals("0")) {

                rows = result.getJSONObject("body").getJSONArray("rows");
            }

            if (rows != null && rows.length() != 0) {
                if (rows.length() > 0) {
                    // Moves once per batch: a first batch takes page from 0 to 1.
                    this.fragment.page++;
                }

                for (int index = 0; index < rows.length(); index++) {

                    JSONObject row = rows.getJSONObject(index);
                    String nickName = row.getString("nickName");
                    String userLogo = row.getString("userLogo");
                    String shortName = row.getString("shortName");
                    String imgUrl = row.getString("imgUrl");
                    String count = row.getString("count");
                    String jobId = row.getString("jobId");
                    String jobTagName = "职位：" + row.getString("jobTagName");
                    String eduTagName = "" + row.getString("eduTagName");
                    String assetsName = row.getString("assetsName");
                    String salaryTagName = row.getString("salaryTagName");
                    // The subtitle always joins shortName and assetsName with a dash, even when
                    // either one is empty.
                    CardInfo jobItem = new CardInfo(userLogo, nickName, count, 2130837758, shortName + "-" + assetsName, imgUrl, jobTagName, eduTagName, salaryTagName, "", "", jobId, "");
                    String empty = "";
                    // Rows with an empty nickName or imgUrl are left out of items, but they still
                    // count toward paging and still run the adapter step below.
                    if (!nickName.equals(empty) && !"".equals(imgUrl) && imgUrl != null) {
                        this.fragment.items.add(jobItem);
                    }
                    // Runs once per row; in mode 1 it notifies the adapter set by an earlier
                    // batch.
                    if (this.loadMode == 1) {

                        this.fragment.adapter.notifyDataSetChanged();
                    } else {
                        // In other modes each row creates and attaches a new adapter over the same
                        // items list, so the adapter built for the last row stays attached.
                        CardAdapter cardAdapter = new CardAdapter(this.fragment.getContext(), this.fragment.items);
                        this.fragment.adapter = cardAdapter;
                        this.fragment.adapter.notifyDataSetChanged();
                        this.fragment.listView.setAdapter(this.fragment.adapter);
                    }
                }
            } else if (this.loadMode == 1) {
                Toast.makeText(this.fragment.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
