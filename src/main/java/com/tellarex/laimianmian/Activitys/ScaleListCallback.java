/*
 * Loads the company scale options into CompanyInfoActivity and a LoopView. Each body entry adds
 * its name to scaleNames and puts its tagId into scaleIds under that name. The wheel is then
 * filled from scaleNames.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载公司规模列表
 */

class ScaleListCallback extends StringCallback {

    final CompanyInfoActivity activity;
    final LoopView view;

    ScaleListCallback(CompanyInfoActivity activity, LoopView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        Log.e("加载的规模列表",response);
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("body");
            for(int i=0;i<array.length();i++){
                JSONObject obj2 = array.getJSONObject(i);
                int tagId = obj2.getInt("tagId");//id
                String tagName = obj2.getString("tagName");//规模名字
                // Entries are appended in response order, so position i in scaleNames matches item
                // i in the LoopView. scaleIds is keyed by tagName.
                activity.scaleIds.put(tagName,tagId);//添加保存选择的id
                activity.scaleNames.add(tagName);//添加到选择项列表
            }
            view.setItems(activity.scaleNames);
            // The wheel stops at both ends instead of wrapping, and it starts on the first item at
            // index 0.
            view.setNotLoop();
            view.setInitPosition(0);//设置初始的选择位置
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
