/*
 * Handles one page of talent cards for a BossListFragment. It parses body.rows, turns each row
 * into a CardInfo and appends the kept rows to the fragment's shared items list. It then points
 * the list view at an adapter and refreshes it. The page counter goes up once per non-empty
 * response. The loading flag is cleared on every response and every error, so the fragment is
 * never left marked as loading. When loadType is 1, an empty or non-zero-code append is reported
 * with a toast.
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

class PageLoadCallback extends StringCallback {
    // 1 when the next page is appended, otherwise the list is rebuilt
    final int loadType;
    /**
     * The fragment whose loading, page, items, adapter and listView fields this callback reads and
     * writes.
     */
    final BossListFragment page;

    PageLoadCallback(BossListFragment bossListFragment, int loadType) {
        this.page = bossListFragment;
        this.loadType = loadType;
    }

    public void parseResponse(String response) {
        String tags;
        Log.e("找人才child", "--" + response);
        try {
            // The flag is cleared before any parsing, so a JSON error further down still leaves it
            // off.
            this.page.loading = false;
            JSONObject json = new JSONObject(response);
            // code is compared as the string "0". A non-zero code with a loadType other than 1
            // changes nothing and shows no message.
            if (json.getString("code").equals("0")) {
                JSONArray rows = json.getJSONObject("body").getJSONArray("rows");
                if (rows == null || rows.length() == 0) {
                    if (this.loadType == 1) {
                        Toast.makeText(this.page.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (rows.length() > 0) {
                        // The counter advances even when every row is dropped by the check below.
                        // For example, 10 rows that all have an empty imgUrl still move page up by
                        // one.
                        this.page.page++;
                    }
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        String userId = row.getString("userId");
                        String resumeId = row.getString("resumeId");
                        String count = row.getString("count");
                        String jobYear = row.getString("jobYear");
                        String jobName = row.getString("jobName");
                        String userName = row.getString("userName");
                        String motto = row.getString("motto");
                        String jobTagName = row.getString("jobTagName");
                        String eduTagName = row.getString("eduTagName");
                        String salaryName = row.getString("salaryName");
                        String imgUrl = row.getString("imgUrl");
                        String userLogo = row.getString("userLogo");
                        // Two empty tag names give "-", which is cleared to "". If only one side
                        // is empty, the dash stays, so eduTagName "X" with an empty jobTagName
                        // gives "X-".
                        tags = eduTagName + "-" + jobTagName;
                        if (tags.equals("-")) {
                            tags = "";
                        }
                        CardInfo jobItem = new CardInfo(userLogo, userName, count, 2130837756, tags, imgUrl, "求职：" + jobName, jobYear, salaryName, motto, userId, "", resumeId);
                        // Rows with an empty userName or imgUrl are parsed but never shown.
                        if (!(userName.equals("") || imgUrl.equals(""))) {
                            this.page.items.add(jobItem);
                        }
                    }
                    // A non-append load creates the adapter, and so does an append while no
                    // adapter holds items.
                    if (this.loadType != 1 || this.page.adapter == null) {
                        this.page.adapter = new CardAdapter(this.page.getContext(), this.page.items);
                        this.page.listView.setAdapter(this.page.adapter);
                    }
                    // items is never cleared here, so a rebuilt adapter wraps everything the list
                    // already holds.
                    this.page.adapter.notifyDataSetChanged();
                }
            } else if (this.loadType == 1) {
                Toast.makeText(this.page.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(okhttp3.Call request, Exception exception) {
        Log.e("找人才子页面请求失败", "" + request);
        // Clearing the flag on failure keeps a failed request from leaving the fragment marked as
        // loading.
        this.page.loading = false;
    }

    @Override
    public void onResponse(String response) {
        parseResponse(response);
    }
}
