/*
 * Adapter for the schedule list, built on InterviewAdapter. It shows accept and reject buttons
 * according to role and the item's type. Both buttons route through this class's onClick, which
 * posts status "22" or "21" for the tapped item, and RefreshManageCallback handles the reply. As
 * the PopupActionCallback, it also posts a new interview date and time range and dismisses the
 * popup on reply.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.Option;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.PopupActionCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleAdapter extends InterviewAdapter implements View.OnClickListener,PopupActionCallback {
    private String interviewId;
    private int userType2;

    public ScheduleAdapter(Context context, List items) {
        super(context, items);
        userType2 = AppPrefs.getCurrRole(context);
    }


    /**
     * Token, id, status and version are serialized to JSON and sent as the single form field
     * "data".
     */
    private void updateStatus(String id, String status) {
        Map body = new HashMap<>();
        body.put("token", AppPrefs.getToken(context));
        body.put("id", id);
        body.put("status", status);
        body.put("version",AppPrefs.getVersionCode(context) + "");
        com.google.gson.Gson builder = new com.google.gson.Gson();
        OkHttpUtils.post().url(ApiUrls.updateInterviewStatus).addParams("data",builder.toJson(body)).build()
                .execute(new RefreshManageCallback(this));
    }


    private void postInterviewTime(PopupWindow popupWindow, String date, String time) {
        // time must have the form "start-end". For example, "09:00-10:00" gives times[0] = "09:00"
        // and times[1] = "10:00". A value without '-' yields one element, and reading times[1]
        // throws.
        String[] times = time.split("-");
        Map body = new HashMap<>();
        body.put("token", AppPrefs.getToken(context));
        body.put("id",interviewId);
        body.put("interViewDate",date);
        body.put("startTime",times[0]);
        body.put("endTime",times[1]);
        body.put("version", AppPrefs.getVersionCode(context) + "");
        com.google.gson.Gson builder = new com.google.gson.Gson();
        // The JSON is sent as the form field "body", not "data".
        OkHttpUtils.post()
                .addParams("body",builder.toJson(body))
                .url(ApiUrls.updateInterviewDate)
                .build()
                .execute(new ManageDateCallback(this,popupWindow) );
    }

    @Override
    public void handleAction(PopupWindow popupWindow, String date, String timePosition) {
        // The popup passes its chosen range as timePosition, which is used as the "start-end"
        // string.
        postInterviewTime(popupWindow,date,timePosition);
    }

    @Override
    public void bindInterviewExtras(InterviewViewHolder holder, int position, Option option) {
        // Role 1 gets accept/reject only when type is "1". Any other role gets them only when
        // type is not "1".
        boolean flag = false;
        if (AppPrefs.getCurrRole(context) == 1) {
            if ("1".equals(option.children.type)) {
                flag = true;
            }
        } else {
            if ("1".equals(option.children.type)) {
                flag = false;
            } else {
                flag = true;
            }
        }

        int visible = flag ? View.VISIBLE:View.GONE;
        holder.acceptButton.setVisibility(visible);
        holder.rejectButton.setVisibility(visible);
        // Both buttons share this adapter as their listener; onClick tells them apart by view id.
        holder.acceptButton.setOnClickListener(this);
        holder.rejectButton.setOnClickListener(this);
        // The tag holds the position as of this bind. onClick casts it back to int and uses it to
        // read getItems.
        holder.acceptButton.setTag(position);
        holder.rejectButton.setTag(position);
        holder.extraText.setVisibility(View.GONE);
        holder.titleText.setText(option.label +" " + option.value);
        holder.statusText.setText(option.children.statusText);
        holder.subtitleText.setText(option.children.salaryTagName);
        // This replaces the label-and-value text set a few lines above, so the card's title shows
        // pushJobName.
        holder.titleText.setText(option.children.pushJobName);
    }

    @Override
    public void onClick(View v) {
        // Views other than accept and reject do nothing here, but they still need an Integer tag
        // for the cast on the next line.
        int id = v.getId();
        int position = (int) v.getTag();
        Option option = (Option) getItems().get(position);
        if (id == R.id.accept) {
            updateStatus(option.children.id,"22");
        } else if (id == R.id.reject){
            updateStatus(option.children.id,"21");
        }
    }
}
