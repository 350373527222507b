/*
 * Fills the profile header from the user info response. Only a code of "0" is used, with the
 * body's cuser object supplying the avatar URL and the display name. Network errors are ignored
 * and leave the header as it was.
 */
package com.tellarex.laimianmian.home;

import com.tellarex.laimianmian.R;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends StringCallback {
    final ProfileFragment fragment;
    UserInfoCallback(ProfileFragment f){fragment=f;}
    @Override
    public void onError(okhttp3.Call call, Exception e) {}

    @Override
    public void onResponse(String response) {
        // getString throws on a missing key, so parsing stops there and the header fields after it
        // keep their previous values.
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            if (code.equals("0")) {
                JSONObject body = json.getJSONObject("body");
                JSONObject cuser = body.getJSONObject("cuser");
                String avatarUrl = cuser.getString("userLogo");
                // An empty logo shows the bundled default head image; otherwise the Glide load is
                // posted to the UI thread through AvatarLoadRunnable.
                if (avatarUrl.equals("")) {
                    fragment.avatarImage.setImageResource(R.drawable.image_head_default);
                } else {
                    fragment.getActivity().runOnUiThread(new AvatarLoadRunnable(this, avatarUrl));
                }
                String nickName = cuser.getString("userName");
                if (nickName.equals("") || nickName == null) {
                    fragment.nameText.setText("面面");
                } else {
                    fragment.nameText.setText(nickName);
                }
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
