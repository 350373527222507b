/*
 * Fills the team highlight tag grid from the server's tag list. The tagName and tagId of each body
 * entry go into featureMap, keyed by name, and into featureList as an unselected IndustryTag. The
 * list then backs a TeamHighlightTagAdapter, shown in a four-column grid on featureRecycler.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.tellarex.laimianmian.bean.IndustryTag;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoFeatureLoadCallback extends StringCallback {

    final CompanyInfoFeature activity;

    CompanyInfoFeatureLoadCallback(CompanyInfoFeature activity){
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleFeatureList(response);
    }

    public void handleFeatureList(String response){
        Log.e("加载团队亮点列表",response);
        try {

            JSONObject jsonObject = new JSONObject(response);
            // The "code" field is not checked here. A reply without a "body" array throws, and the
            // grid is left without an adapter.
            JSONArray jsonArray = jsonObject.getJSONArray("body");
            for (int i = 0;i < jsonArray.length();i++){
                JSONObject tagObject = jsonArray.getJSONObject(i);
                int tagId = tagObject.getInt("tagId");
                String tagName = tagObject.getString("tagName");
                // If two tags share a name, the map keeps only the later id, while both still
                // appear in the list.
                activity.featureMap.put(tagName,tagId);
                // Each id is also kept as a string in the IndustryTag, for example tagId 7 becomes
                // "7".
                activity.featureList.add(new IndustryTag(tagName,""+tagId,false));
            }
            TeamHighlightTagAdapter adapter = new TeamHighlightTagAdapter(activity,activity,activity.featureList);
            //设置布局管理器,为垂直布局
            RecyclerView.LayoutManager   layoutManager = new GridLayoutManager(activity, 4);
            activity.featureRecycler.setLayoutManager(layoutManager);
            activity.featureRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    }
