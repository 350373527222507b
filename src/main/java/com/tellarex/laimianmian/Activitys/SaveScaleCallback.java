/*
 * Handles the save-company-scale response. On code "0" it closes the scale popup, shows the chosen
 * scale name, and toasts a confirmation.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存公司规模
 */

class SaveScaleCallback extends StringCallback {

    final CompanyInfoActivity activity;
    /**
     * This is the LoopView the user picked from. Its selected index is read when the response
     * arrives, not when the request was sent.
     */
    final LoopView view;

    SaveScaleCallback(CompanyInfoActivity activity,LoopView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        Log.e("保存公司规模的接口",response);
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.getString("code");
            if(code.equals("0")){
                //保存公司规模成功
                activity.scalePopup.dismiss();
                //从选择项集合中取出选择的值
                activity.scaleText.setText(activity.scaleNames.get(view.getSelectedItem()));
                Toast.makeText(activity,"保存公司规模成功",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
