/*
 * Parses one page of job rows for TalentListFragment's interested and viewed tabs, building each
 * card's subtitle from companyName and finTagName. It clears the fragment's loading flag on
 * success and on error, advances the fragment's page once per non-empty batch, and appends each
 * parsed row to the fragment's items.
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
 * Turns talent-tab rows into CardInfo cards. loadMode 1 notifies the current adapter; any other
 * mode rebuilds it.
 */
class TalentListCallback extends StringCallback {
    final TalentListFragment fragment;
    final int loadMode;

    TalentListCallback(TalentListFragment frag, int loadMode) {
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
        Log.e("人才角色 对我感兴趣和我看过的", response);
        // Cleared before parsing, so a body that fails to parse does not block later loads.
        this.fragment.loading = false;
        JSONArray rows = null;
        try {
            JSONObject result = new JSONObject(response);
            // Any code other than "0" leaves rows null and is handled like an empty page.
            if (result.getString("code").equals("0")) {

                rows = result.getJSONObject("body").getJSONArray("rows");
            }

            if (rows != null && rows.length() != 0) {
                if (rows.length() > 0) {
                    // Moves once per batch: a first batch takes page from 0 to 1, so the next
                    // load-more asks for page 1.
                    this.fragment.page++;
                }

                for (int index = 0; index < rows.length(); index++) {

                    JSONObject row = rows.getJSONObject(index);
                    // A missing key makes getString throw; the catch drops the remaining rows, and
                    // earlier rows stay in items.
                    String companyName = row.getString("companyName");
                    String companyInfo = row.getString("finTagName");
                    String empty = "";
                    // A dash joins the two only when both are set: "X" and "Y" give "X-Y", and "X"
                    // and "" give "X".
                    if (!companyName.equals(empty) && !companyInfo.equals(empty)) {
                        companyInfo = companyName + "-" + companyInfo;
                    } else {
                        companyInfo = companyName + companyInfo;
                    }

                    String likeCount = row.getString("likeCount");
                    String imgUrl = row.getString("imgUrl");
                    String salaryTagName = row.getString("salaryTagName");
                    String userLogo = row.getString("userLogo");
                    String jobId = row.getString("jobId");
                    String userName = row.getString("userName");
                    String jobTagName = row.getString("jobTagName");
                    String expTagName = row.getString("expTagName");
                    CardInfo jobItem = new CardInfo(userLogo, userName, likeCount, 2130837758, companyInfo, imgUrl, "职位：" + jobTagName, expTagName, salaryTagName, "", "", jobId, "");
                    this.fragment.items.add(jobItem);
                    // Runs after each row, so in mode 1 every row notifies the same adapter, and
                    // in other modes every row attaches a new one over items.
                    if (this.loadMode == 1) {

                        this.fragment.adapter.notifyDataSetChanged();
                    } else {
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
