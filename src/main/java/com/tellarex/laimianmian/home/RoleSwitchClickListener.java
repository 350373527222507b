/*
 * Click handler for the role switch button: it shows an in-progress toast, passes the current
 * isTalentMode to switchRole, and then calls loadData.
 */
package com.tellarex.laimianmian.home;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class RoleSwitchClickListener implements View.OnClickListener {
    final ProfileFragment fragment;
    RoleSwitchClickListener(ProfileFragment f){fragment=f;}
    @Override
    public void onClick(View v) {
        Toast toast = Toast.makeText(fragment.getActivity(), "角色切换中...", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        fragment.switchRole(fragment.isTalentMode);
        fragment.loadData();
    }
}
