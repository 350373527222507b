/*
 * Receives call-state broadcasts and drives the video activity from them. Every broadcast first
 * toasts its "msg" extra, then the action string picks one of four outcomes: a status change, a
 * status report to the server, leaving the media channel, or finishing the screen. The receiver
 * writes the activity's joined and callDuration fields, and the click listeners read joined later.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallStatusReceiver extends BroadcastReceiver {
    final LiveRoomVideoActivity activity;

    CallStatusReceiver(LiveRoomVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String msg = intent.getStringExtra("msg");
        // Runs for every action, including ones no branch matches, so unknown broadcasts still
        // show their message.
        activity.showToast(msg);
        if ("status_call".equals(action)) {
            //呼叫中
            activity.applyStatus("status_call");
        } else if ("status_interview".equals(action)) {
            //面试中
            activity.applyStatus("status_interview");
        } else if ("status_video".equals(action)) {
            //已接听
            activity.applyStatus("status_video");
            // Uses the same applyStatus and reportStatus("31") pair that JoinChannelHandler sends
            // after joining.
            activity.reportStatus("31");
        } else if ("status_user_on_video".equals(action)) {
            //对方忙碌
            activity.callerStatusText.setText("对方忙线中，请稍后重试...");
            // Once joined is true, EndCallClickListener sends channelLeave instead of
            // channelInviteEnd when the user hangs up.
            activity.joined = true;
        } else if ("status_leave_video_channel".equals(action)) {
            //离开视频
            activity.callDuration = intent.getIntExtra("totalDuration", -1);
            // Runs after callDuration is set from the totalDuration extra, which stays -1 when the
            // broadcast has no such extra.
            activity.reportStatus("32");
        } else if ("status_refuse".equals(action)) {
            //拒绝
            activity.finish();
        } else if ("status_time_over".equals(action)) {
            //超时    限时通话
            activity.worker().leaveChannel(activity.channelName);
        } else if ("status_call_fail".equals(action)) {
            //接口调用失败
            activity.finish();
        } else if ("status_user_close".equals(action)) {
            //通话中  发送挂断
            activity.worker().leaveChannel(activity.channelName);
        } else if ("status_user_cancel_call".equals(action)) {
            //取消呼叫
            activity.finish();
        }
    }
}
