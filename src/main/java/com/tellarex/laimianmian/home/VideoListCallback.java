/*
 * Receives one page of the short video list; loadType 1 marks a first load or a pull refresh and 2
 * marks a load-more. Either way it clears the fragment's loading flag, stops the refresh animation
 * and appends each item of body.videoList to the fragment's videoList. A load-more onto the list
 * the adapter already shows only notifies the adapter, while any other case builds a fresh layout
 * manager and adapter over videoList. A non-zero code, or an empty page on load-more, shows a
 * no-more-data toast.
 */
package com.tellarex.laimianmian.home;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.tellarex.laimianmian.adapter.VideoAdapter;
import com.tellarex.laimianmian.bean.VideoItem;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoListCallback extends StringCallback {
    final VideoListFragment fragment; final int loadType;
    VideoListCallback(VideoListFragment f, int t){fragment=f;loadType=t;}
    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // The flag is cleared on failure too; otherwise VideoListLoadMoreListener would refuse
        // every later page.
        fragment.loading = false;
        // loadingAnimation is set only by a pull refresh, so after a plain first load or a
        // load-more it is null or already stopped.
        if (fragment.loadingAnimation != null && fragment.loadingAnimation.isRunning()) {
            fragment.loadingAnimation.stop();
            fragment.refreshLayout.setRefreshing(false);
        }
        Toast.makeText(fragment.getActivity(), "请求失败,请检查你的网络", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResponse(String response) {
        Log.e("短视频列表", response);
        fragment.loading = false;
        if (fragment.loadingAnimation != null && fragment.loadingAnimation.isRunning()) {
            fragment.loadingAnimation.stop();
            fragment.refreshLayout.setRefreshing(false);
        }
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            if (code.equals("0")) {
                JSONObject body = json.getJSONObject("body");
                JSONArray list = body.getJSONArray("videoList");
                // An empty page still falls through: the loop adds nothing, and the adapter is
                // then notified or rebuilt over the unchanged list.
                if ((list == null || list.length() == 0) && loadType == 2) {
                    Toast.makeText(fragment.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    String playUrl = item.getString("playUrl");
                    String imageUrl = item.getString("imageUrl");
                    String companyLogo = item.getString("companyLogo");
                    String companyName = item.getString("companyName");
                    String postId = item.getString("relationId");
                    String vtype = item.getString("videoType");
                    String title = item.getString("title");
                    VideoItem videoItem = new VideoItem(playUrl, imageUrl, companyLogo, companyName, title, postId, vtype);
                    fragment.videoList.add(videoItem);
                }
                // A further page goes into the adapter over videoList, which keeps its place.
                if (loadType == 2 && VideoListFragment.adapter != null && VideoListFragment.adapter.items == fragment.videoList) {
                    VideoListFragment.adapter.notifyDataSetChanged();
                } else {
                    LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    fragment.recyclerView.setLayoutManager(manager);
                    VideoListFragment.adapter = new VideoAdapter(fragment.getActivity(), fragment.videoList);
                    fragment.recyclerView.setAdapter(VideoListFragment.adapter);
                }
            } else {
                if (loadType == 2) {
                    Toast.makeText(fragment.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
