/*
 * Loads the list of financing stages into the LoopView picker. When "code" is "0", the tagName of
 * each body entry is added to stageNames and mapped to its tagId in stageIds. The names then
 * become the picker items, starting at the first and without wrapping.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;

import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoStageLoadCallback extends StringCallback {

    final CompanyInfoActivity activity;
    final LoopView loopView;

    CompanyInfoStageLoadCallback(CompanyInfoActivity activity, LoopView loopView){
        this.activity = activity;
        this.loopView = loopView;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleStageList(response);
    }

    public void handleStageList(String response){
        Log.e("加载融资列表",response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            if (code.equals("0")){

                JSONArray jsonArray = jsonObject.getJSONArray("body");

                for (int i = 0;i < jsonArray.length();i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    int tagId = json.getInt("tagId");
                    String tagName = json.getString("tagName");
                    activity.stageIds.put(tagName,tagId);
                    // The order of stageNames matches the picker rows.
                    // CompanyInfoStageSaveCallback depends on this when it turns the selected
                    // index back into a name.
                    activity.stageNames.add(tagName);
                }
                loopView.setItems(activity.stageNames);
                loopView.setInitPosition(0);
                // setNotLoop stops the wheel from wrapping, so scrolling past the last stage does
                // not bring back the first.
                loopView.setNotLoop();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
