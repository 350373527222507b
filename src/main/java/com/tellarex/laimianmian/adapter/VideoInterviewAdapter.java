/*
 * Adapter for video interviews, built on InterviewAdapter. For each card it either runs a
 * countdown to the start time or shows the join area, and it keeps each card's timer in a map so
 * that cancelTimers and resumeTimers can reach all of them. Tapping the join area runs a chain:
 * JoinClickListener stores the card's details and queries the other user's online status.
 * OnlineStatusReceiver then requests a channel key, and ChannelHandler calls startVideo.
 * connectSignal logs in to signaling, or, if no app id is stored, requests credentials through
 * SignalHandler. The receiver is registered in the constructor and stays registered until
 * unregisterReceiver is called.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;

import com.tellarex.laimianmian.bean.Option;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.openlive.ui.LiveRoomVideoActivity;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.OnlineCountdownTimer;
import com.tellarex.laimianmian.signal.PopupActionCallback;
import com.tellarex.laimianmian.signal.SignalManager;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.AgoraAPIOnlySignal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoInterviewAdapter extends InterviewAdapter implements PopupActionCallback {
    /**
     * Role cached at construction. It decides what a card shows once its start time has passed.
     */
    private int userType3;
    private String interviewId;

    /**
     * OnlineStatusReceiver passes this handler along with each channel-key request.
     */
    Handler channelHandler = new ChannelHandler(this);
    /**
     * Keyed by the hashCode of a card's titleText, with the running CountDownTimer as the value.
     * One entry is kept per holder that currently has a countdown.
     */
    private SparseArray timers;
    private OnlineStatusReceiver receiver;

    /**
     * One shared set of call details. JoinClickListener fills it from the tapped card, and
     * startVideo and OnlineStatusReceiver read it.
     */
    String userName;
    String roomId;
    String candidateName;
    String headerUrl;
    String channelName;

    public VideoInterviewAdapter(Context context, List items) {
        super(context,items);
        this.timers = new SparseArray();
        this.userType3 = AppPrefs.getCurrRole(context);

        receiver = new OnlineStatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("is_online");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,filter);
    }


    /**
     * Opens the live room as role 1. Every extra comes from the shared fields except the channel
     * name, which arrives from the key reply.
     */
    void startVideo(String channelName) {
        Intent intent = new Intent(context, LiveRoomVideoActivity.class);
        intent.putExtra("ecHANEL",channelName);
        intent.putExtra("uSERnAme",userName);
        intent.putExtra("interview_id",roomId);
        intent.putExtra("name",candidateName);
        intent.putExtra("header",headerUrl);
        intent.putExtra("C_Role",1);
        context.startActivity(intent);
    }

    void postStatus(String id, String status) {
        // Token, id, status and version go out as JSON in the "data" form field, and
        // RefreshWaitCallback handles the reply.
        Map body = new HashMap<>();
        body.put("token", AppPrefs.getToken(context));
        body.put("id", id);
        body.put("status", status);
        body.put("version",AppPrefs.getVersionCode(context) + "");
        com.google.gson.Gson builder = new com.google.gson.Gson();
        OkHttpUtils.post().url(ApiUrls.updateInterviewStatus).addParams("data",builder.toJson(body)).build()
                .execute(new RefreshWaitCallback(this));
    }

    private void postInterviewTime(PopupWindow popupWindow, String date, String time) {
        // Same "start-end" rule as the schedule adapter: a range with no '-' makes times[1] throw.
        String[] times = time.split("-");
        Map body = new HashMap<>();
        body.put("token", AppPrefs.getToken(context));
        body.put("id", interviewId);
        body.put("interViewDate", date);
        body.put("startTime", times[0]);
        body.put("endTime", times[1]);
        body.put("version", AppPrefs.getVersionCode(context) + "");
        com.google.gson.Gson builder = new com.google.gson.Gson();
        OkHttpUtils.post()
                .addParams("body", builder.toJson(body))
                .url(ApiUrls.updateInterviewDate)
                .build()
                .execute(new WaitDateCallback(this, popupWindow));
    }

    @Override
    public void handleAction(PopupWindow popupWindow, String date, String timePosition) {
        postInterviewTime(popupWindow, date, timePosition);
    }

    @Override
    public void bindInterviewExtras(InterviewViewHolder holder, int position, Option option) {
        // Accept, status and extra views never appear on video cards.
        holder.acceptButton.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        holder.extraText.setVisibility(View.GONE);
        // The previous timer from a recycled holder, or the one a resume started in its place, is
        // cancelled and dropped from the map so it cannot keep updating this card.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            ((CountDownTimer) timers.get(holder.titleText.hashCode(), holder.countDownTimer)).cancel();
            timers.remove(holder.titleText.hashCode());
        }

        // A positive diff means the start is still ahead. For example, startDate 5000 and
        // systemDate 2000 give a diff of 3000.
        long diff = option.children.startDate - option.children.systemDate;
        if (diff > 0) {
            // The countdown covers diff milliseconds with a tick every 1000 ms.
            holder.countDownTimer = new OnlineCountdownTimer(holder.titleText,holder.waitingLayout,option,diff,1000);
            holder.countDownTimer.start();
            // Stored under the same titleText hash that the next bind of this holder uses to find
            // and cancel it.
            timers.put(holder.titleText.hashCode(),holder.countDownTimer);
            holder.waitingLayout.setVisibility(View.GONE);
            // During the countdown the reject button is shown as "放弃面试" and cancels the interview
            // through CancelClickListener.
            holder.rejectButton.setText("放弃面试");
            holder.rejectButton.setVisibility(View.VISIBLE);
        } else {
            // After the start time, role 2 sees the join area with an empty title; any other role
            // sees the waiting text and no join area.
            boolean flag = userType3 == 2;
            String title = flag ? "":"等待BOSS发起视频面试";
            holder.titleText.setText(title);
            int visible = flag ? View.VISIBLE:View.GONE;
            holder.waitingLayout.setVisibility(visible);
            holder.rejectButton.setVisibility(View.GONE);
        }
        // Both listeners are rebuilt on each bind so they act on the option now shown.
        holder.rejectButton.setOnClickListener(new CancelClickListener(this,option));
        holder.waitingLayout.setOnClickListener(new JoinClickListener(this,option));
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Timers are cancelled but kept in the map, so resumeTimers can restart them from what
     * remains.
     */
    public void cancelTimers() {
        if (timers != null) {
            int size = timers.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = (CountDownTimer) timers.get(timers.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * Each timer is cancelled and replaced in the same slot by a fresh timer, built from its
     * remaining() and already started. setValueAt keeps the key, so binds still find the entry.
     */
    public void resumeTimers() {
        if (timers != null) {
            int size = timers.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = (CountDownTimer) timers.get(timers.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                    timers.setValueAt(i, ((OnlineCountdownTimer) timer).remaining().start());
                }
            }
        }
    }

    /**
     * Returns true whenever an app id is stored, even if getSignal gives null, and it does not
     * wait for login2 to finish. With no app id it returns false, requests credentials handled by
     * SignalHandler, and shows a retry toast.
     */
    final boolean connectSignal() {
        String appId = AppPrefs.getAgoraAppId(context);
        if (!TextUtils.isEmpty(appId)) {
            AgoraAPIOnlySignal signal = SignalManager.getSignal(context,appId);
            if (signal != null) {
                if (signal.isOnline() == 0) {
                    String account = AppPrefs.getAgoraAccount(context);
                    String token = AppPrefs.getSignalToken(context);
                    signal.login2(appId,account,token,0,"",10,5);
                }
            }
            return  true;
        } else {
            // The retry toast appears right away; the caller has to tap again after SignalHandler
            // has logged in.
            SignalManager.requestToken(context,AppPrefs.getToken(context),"",new SignalHandler(this));
            android.widget.Toast.makeText(context,"请稍后重试",android.widget.Toast.LENGTH_SHORT).show();
        }
        return  false;
    }
}
