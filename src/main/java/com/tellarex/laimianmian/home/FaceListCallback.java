/*
 * Handles one page of the job list feed. It clears the loading flag and the refresh animation,
 * turns each faceCommList entry into a JobInfo appended to the fragment's items, advances the page
 * counter, and shows the list. loadType 1 is a load-more that reuses the adapter when one exists;
 * any other case builds a new layout manager and JobCardAdapter over items. onError only resets
 * the loading state and leaves page unchanged.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.tellarex.laimianmian.adapter.JobCardAdapter;
import com.tellarex.laimianmian.bean.JobInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FaceListCallback extends StringCallback {
    final JobListFragment fragment;
    final int loadType;

    FaceListCallback(JobListFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    public void parseFaceList(String response) {
        // The flag is cleared before parsing, so it is reset even when the JSON below throws.
        fragment.loading = false;
        Log.e("面圈动态", response);
        // The animation is stopped only if it exists and is running, and the refresh spinner is
        // cleared only together with it.
        if (fragment.loadingAnimation != null && fragment.loadingAnimation.isRunning()) {
            fragment.loadingAnimation.stop();
            fragment.refreshLayout.setRefreshing(false);
        }
        try {
            JSONObject body = new JSONObject(response);

            // Any code other than "0" adds no items and leaves page unchanged. On a load-more it
            // shows the no-more-data toast.
            if (body.getString("code").equals("0")) {
                JSONObject object = body.getJSONObject("body");
                JSONArray faceCommList = object.getJSONArray("faceCommList");
                // An empty page on load-more shows the toast and then falls through, so the loop
                // adds nothing but page still advances. For example, page 3 returning no entries
                // moves page to 4.
                if ((faceCommList == null || faceCommList.length() == 0) && loadType == 1) {
                    Toast.makeText(fragment.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                for (int i = 0; i < faceCommList.length(); i++) {
                    JSONObject info = faceCommList.getJSONObject(i);
                    int id = info.getInt("id");
                    String coverUrl = info.getString("coverUrl");
                    int communityType = info.getInt("communityType");
                    String userPhoto = info.getString("userPhoto");
                    String userName = info.getString("userName");
                    int u_id = info.getInt("uId");
                    String uploadTime = info.getString("uploadTime");
                    int sourceId = info.getInt("sourceId");
                    int userType = info.getInt("userType");
                    // getInt and getString throw on a missing key. One incomplete entry therefore
                    // jumps to the catch: earlier entries stay in items, but page is not advanced
                    // and the adapter is not notified.
                    JobInfo job = new JobInfo(userPhoto, userName, coverUrl, communityType, uploadTime, id, u_id, sourceId, userType);
                    fragment.items.add(job);
                }

                // page advances after every successful response, so the next request asks for the
                // following page. A load-more while no adapter holds items builds one too.
                if (loadType == 1 && fragment.adapter != null) {
                    fragment.page += 1;
                } else {
                    fragment.page += 1;
                    // The refresh path wraps items in a new adapter; FaceRefreshListener
                    // assigns a new list just before that request.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
                    fragment.recyclerView.setLayoutManager(layoutManager);
                    fragment.adapter = new JobCardAdapter(fragment.getActivity(), fragment.items);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                }
                // On load-more this redraws the existing adapter so the appended items appear.
                fragment.adapter.notifyDataSetChanged();
            } else {
                if (loadType == 1) {
                    Toast.makeText(fragment.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request stops the animation and clears loading like a response does, but
        // changes neither items nor page.
        fragment.loading = false;
        if (fragment.loadingAnimation != null && fragment.loadingAnimation.isRunning()) {
            fragment.loadingAnimation.stop();
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(String response) {
        parseFaceList(response);
    }
}
