/*
 * Handles the reply after the chosen financing stage is saved. When "code" is "0", it closes the
 * stage popup, shows the chosen stage name in stageText and shows a success toast.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.widget.Toast;

import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoStageSaveCallback extends StringCallback {

    final CompanyInfoActivity activity;
    final LoopView loopView;

    CompanyInfoStageSaveCallback(CompanyInfoActivity activity,LoopView loopView){
        this.activity = activity;
        this.loopView = loopView;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        handleSaveResult(response);
    }

    public void handleSaveResult(String response){
        Log.e("上传公司融资阶段的回调",response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            if (code.equals("0")){

                // The popup is closed before the label is updated. Any other code leaves both the
                // popup and the label unchanged.
                activity.stagePopup.dismiss();

                // The picker index maps straight into stageNames. For example, index 2 gives the
                // third name loaded, so the picker and the list must come from the same load.
                int index = loopView.getSelectedItem();
                String text = activity.stageNames.get(index);
                activity.stageText.setText(text);
                Toast.makeText(activity,"保存公司融资阶段成功",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that has no "code", leaves the popup open.
            e.printStackTrace();
        }
    }

}
