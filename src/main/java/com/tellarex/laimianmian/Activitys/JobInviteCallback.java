/*
 * Handles the invitation response. Code "0" shows a success toast, and any other code shows the
 * server's msg text; both paths dismiss the popup window passed in.
 */
package com.tellarex.laimianmian.Activitys;

import android.widget.PopupWindow;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JobInviteCallback extends StringCallback {
    final JobInfoPage page;
    final PopupWindow window;

    JobInviteCallback(JobInfoPage page, PopupWindow window) {
        this.page = page;
        this.window = window;
    }

    /**
     * A failed request leaves the popup window open.
     */
    @Override
    public void onError(okhttp3.Call request, Exception e) {
    }

    public void handleInviteResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString turns a numeric code into text, so a JSON 0 still equals "0".
            String code = jsonObject.getString("code");
            if (code.equals("0")) {
                Toast.makeText(page, "发送邀请成功", Toast.LENGTH_SHORT).show();
                window.dismiss();
            } else {
                String msg = jsonObject.getString("msg");
                Toast.makeText(page, msg, Toast.LENGTH_SHORT).show();
                window.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleInviteResult(response);
    }
}
