/*
 * Handles the server reply to a role switch from ProfileFragment, and only a successful response
 * changes anything. On success it stores fragment.roleId as the current role, refreshes the
 * profile, registers the device again, and flips the job filter bar and the list mode. An error
 * only shows a toast.
 */
package com.tellarex.laimianmian.home;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.DeviceRegistrar;
import com.zhy.http.okhttp.callback.StringCallback;

class RoleSwitchCallback extends StringCallback {
    final ProfileFragment fragment; final boolean visible;
    RoleSwitchCallback(ProfileFragment f, boolean v){fragment=f;visible=v;}
    @Override
    public void onError(okhttp3.Call call, Exception e) {
        Toast toast = Toast.makeText(fragment.getActivity(), "切换失败，请检查网络", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    @Override
    public void onResponse(String response) {
        Toast toast = Toast.makeText(fragment.getActivity(), "切换成功", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        AppPrefs.setCurrRole(fragment.getActivity(), fragment.roleId);
        fragment.refreshState();
        DeviceRegistrar.registerDevice(fragment.getActivity());
        // When visible is true the static JobSearchFragment filter bar is shown and talent mode is
        // left; when it is false the bar is hidden and talent mode is entered.
        if (visible) {
            JobSearchFragment.filterBar.setVisibility(View.VISIBLE);
            fragment.isTalentMode = false; fragment.updateListMode(fragment.isTalentMode);
        } else {
            JobSearchFragment.filterBar.setVisibility(View.GONE);
            fragment.isTalentMode = true; fragment.updateListMode(fragment.isTalentMode);
        }
    }
}
