/*
 * Adapter for the waiting-interview list. For role 1, read from the cached userType, it hides the
 * phone number; any other role sees the mobile number. The title always shows pushJobName.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.view.View;

import com.tellarex.laimianmian.bean.Option;

import java.util.List;

public class WaitAdapter extends InterviewAdapter {

    public WaitAdapter(Context context, List items) {
        super(context,items);
    }

    @Override
    public void bindInterviewExtras(InterviewViewHolder holder, int position, Option option) {

        if (userType == 1) {
            holder.phoneText.setVisibility(View.GONE);
        } else {
            holder.phoneText.setText(option.children.mobile);
            holder.phoneText.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(option.children.pushJobName);

    }

}
