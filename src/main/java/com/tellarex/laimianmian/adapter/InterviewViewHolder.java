/*
 * View holder for one interview card. Its constructor looks up each child view once and keeps it
 * in a public field, which InterviewAdapter and its subclasses fill on every bind. countDownTimer
 * is the exception: it is not a view but the timer VideoInterviewAdapter attaches to the card, so
 * that the next bind of the same holder can cancel it.
 */
package com.tellarex.laimianmian.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.R;

public class InterviewViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView phoneText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView statusText;
    public TextView extraText;
    public TextView acceptButton;
    public View detailView;
    public TextView rejectButton;
    public CircularImageView avatarView;
    /**
     * Null until VideoInterviewAdapter starts a countdown for this card. It still points at the
     * same timer after resumeTimers replaces that timer in the adapter's map.
     */
    public CountDownTimer countDownTimer;
    public View waitingLayout;
    public ImageView callButton;
    public TextView statusHint;

    public InterviewViewHolder(View itemView) {
        super(itemView);
        detailView = itemView.findViewById(R.id.detail);
        nameText = (TextView) itemView.findViewById(R.id.name);
        phoneText = (TextView) itemView.findViewById(R.id.phone);
        // titleText is found by a numeric resource id rather than an R.id constant. The card
        // layout must contain that id, or the field is null.
        titleText = (TextView) itemView.findViewById(2131689758);
        subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
        timeText = (TextView) itemView.findViewById(R.id.time);
        statusText = (TextView) itemView.findViewById(R.id.status);
        extraText = (TextView) itemView.findViewById(R.id.extra);
        acceptButton = (TextView) itemView.findViewById(R.id.accept);
        rejectButton = (TextView) itemView.findViewById(R.id.reject);
        avatarView = (CircularImageView) itemView.findViewById(R.id.avatar);
        waitingLayout = itemView.findViewById(R.id.waiting_layout);
        // The call_tel view must be an ImageView for this cast. Its visibility is set by
        // InterviewAdapter.bindInterview.
        callButton = (ImageView) itemView.findViewById(R.id.call_tel);
        // The statue_hint view is shown and hidden together with phoneText and callButton.
        statusHint = (TextView) itemView.findViewById(R.id.statue_hint);
    }
}
