/*
 * Parses one page of talent rows for BossListFragment's interested and viewed tabs and appends
 * them to the fragment's shared items list as CardInfo cards. It clears the fragment's loading
 * flag on success and on error, advances the fragment's page counter once per non-empty batch, and
 * then creates or notifies the fragment's adapter. loadMode 1 means load-more, so an empty page or
 * a non-zero code shows a no-more-data toast; other modes stay silent.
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

class BossListCallback extends StringCallback {

    @Override
    public void onError(okhttp3.Call request, Exception exception) {
        Log.e("对我感兴趣的人才和我看过的人才页面请求失败", request + "");
        // Clearing the flag lets the fragment's onLoadMore send the next request.
        fragment.loading = false;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Boss 感兴趣对我感兴趣的人才和我看过的人才", "--" + response);
        try {
            // Cleared before parsing, so a malformed body caught below still leaves the fragment
            // free to load again.
            this.fragment.loading = false;
            JSONObject result = new JSONObject(response);
            if (result.getString("code").equals("0")) {

                JSONArray rows = result.getJSONObject("body").getJSONArray("rows");
                if (rows != null && rows.length() != 0) {

                    if (rows.length() > 0) {
                        // The page counter moves once per batch, not once per row: a first batch
                        // takes page from 0 to 1, so the next load-more asks for page 1.
                        this.fragment.page++;
                    }

                    for (int index = 0; index < rows.length(); index++) {

                        JSONObject row = rows.getJSONObject(index);
                        // Every field is read with getString, so a row missing any key throws. The
                        // catch below drops the rest of the batch and skips the adapter step,
                        // while rows already added stay in items and page has already advanced.
                        String userId = row.getString("userId");
                        String resumeId = row.getString("resumeId");
                        String likeCount = row.getString("likeCount");
                        String jobYear = row.getString("jobYear");
                        String jobIntension = row.getString("jobInension");
                        String userName = row.getString("userName");
                        String userTag1 = row.getString("userTag1");
                        String userTags = row.getString("userTag2");
                        String empty = "";
                        // Joins the two tags with a dash only when both are non-empty: "A" and "B"
                        // give "A-B", and "A" and "" give "A".
                        if (!userTag1.equals(empty) && !userTags.equals(empty)) {
                            userTags = userTag1 + "-" + userTags;
                        } else {
                            userTags = userTag1 + userTags;
                        }

                        // Clears a lone dash, as when one tag is "-" and the other is empty.
                        if (userTags.equals("-")) {
                            userTags = empty;
                        }

                        String salaryTagName = row.getString("salaryTagName");
                        String imgUrl = row.getString("imgUrl");
                        String userLogo = row.getString("userLogo");
                        String userMotto = row.getString("userMotto");
                        CardInfo jobItem = new CardInfo(userLogo, userName, likeCount, 2130837756, userTags, imgUrl, "求职：" + jobIntension, jobYear, salaryTagName, userMotto, userId, "", resumeId);
                        this.fragment.items.add(jobItem);
                    }

                    // Built once after the loop, in mode 1 too while no adapter holds items.
                    if (loadMode != 1 || fragment.adapter == null) {
                        CardAdapter cardAdapter = new CardAdapter(fragment.getContext(), fragment.items);
                        this.fragment.adapter = cardAdapter;
                        this.fragment.listView.setAdapter(this.fragment.adapter);
                    }

                    // Runs in every mode once rows were added, so load-more batches reach the
                    // adapter already attached to the list.
                    fragment.adapter.notifyDataSetChanged();
                } else if (loadMode == 1) {
                    Toast.makeText(fragment.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            } else if (loadMode == 1) {
                Toast.makeText(fragment.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Fragment whose items, page, loading and adapter fields this callback mutates.
     */
    final BossListFragment fragment;
    /**
     * 1 for load-more, 2 for pull refresh and the first load, as BossListFragment passes it.
     */
    final int loadMode;

    BossListCallback(BossListFragment frag, int loadMode) {
        super();
        this.fragment = frag;
        this.loadMode = loadMode;
    }
}
