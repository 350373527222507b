/*
 * Base RecyclerView adapter for interview lists that mix three row kinds, chosen by each Option's
 * count field. Those kinds are a title row, a subtitle row and an interview card. bindInterview
 * fills the fields every card shares, sets the phone and call controls by status and role, and
 * attaches the call and detail listeners. It then hands the holder to the abstract
 * bindInterviewExtras, which subclasses use to finish the card. None of the list-editing methods
 * notify the RecyclerView, so callers must do that after changing items.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.bean.Option;
import com.tellarex.laimianmian.signal.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are a raw List that is expected to hold Option objects; every get is cast to Option.
 */
public abstract class InterviewAdapter extends RecyclerView.Adapter{
    /**
     * This field may be null. getItemCount treats null as empty, insertItems creates the list on
     * demand, and appendItems assumes the list is already set.
     */
    private List items;
    Context context;
    /**
     * Current role, read when the adapter is built and again after each append or insert. It is
     * not refreshed by clearItems.
     */
    protected int userType;

    public InterviewAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        userType = AppPrefs.getCurrRole(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type comes from Option.count: 1 is a title, 2 a subtitle and 3 an interview
        // card. Any other value leaves the holder null.
        switch (viewType) {
            case 1:
                holder = new TitleViewHolder(View.inflate(context, 2130968654,null));
                break;
            case 2:
                holder = new SubtitleViewHolder(View.inflate(context, 2130968655,null));
                break;
            case 3:
                // Only the card is inflated against the parent with attachToRoot false, so its
                // layout params come from the RecyclerView.
                holder = new InterviewViewHolder(LayoutInflater.from(context).inflate(2130968656, parent, false));
                break;
        }
        return  holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The count field serves as the view type. For example, an Option with count 3 is bound by
        // bindInterview.
        Option option = (Option) items.get(position);
        return option.count;
    }

    private void bindTitle(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        Option option = (Option) items.get(position);
        // The option label is formatted into a string resource to build the header text.
        titleHolder.titleView.setText(context.getString(2131230760,option.label));

    }

    private void bindSubtitle(RecyclerView.ViewHolder holder, int position) {
        SubtitleViewHolder subtitleHolder = (SubtitleViewHolder) holder;
        Option option = (Option) items.get(position);
        subtitleHolder.contentView.setText(option.value);
    }

    private void bindInterview(RecyclerView.ViewHolder holder, int position) {
        final InterviewViewHolder interviewHolder = (InterviewViewHolder) holder;
        final Option option = (Option) items.get(position);
        interviewHolder.nameText.setText(option.children.shortName);
        interviewHolder.timeText.setText(option.children.interviewTime);
        interviewHolder.subtitleText.setText(option.children.jobName);
        interviewHolder.statusText.setText(option.children.statusText);
        Glide.with(context).load(option.children.userLogo).into(interviewHolder.avatarView);
        //电话和拨号按钮只在已完成状态且当前角色为2时显示
        interviewHolder.phoneText.setText(option.children.mobile);
        // Every branch sets all three views, because a recycled holder would otherwise keep the
        // visibility it had for an earlier card. The controls appear only when status is "已完成" and
        // the role is 2; a null status hides them.
        if (option.children.statusText != null) {
            if (option.children.statusText.equals("已完成")) {
                if (2 == AppPrefs.getCurrRole(context)) {
                    interviewHolder.phoneText.setVisibility(View.VISIBLE);
                    interviewHolder.callButton.setVisibility(View.VISIBLE);
                    interviewHolder.statusHint.setVisibility(View.VISIBLE);
                } else {
                    interviewHolder.phoneText.setVisibility(View.GONE);
                    interviewHolder.callButton.setVisibility(View.GONE);
                    interviewHolder.statusHint.setVisibility(View.GONE);
                }
            } else {
                interviewHolder.phoneText.setVisibility(View.GONE);
                interviewHolder.callButton.setVisibility(View.GONE);
                interviewHolder.statusHint.setVisibility(View.GONE);
            }
        } else {
            interviewHolder.phoneText.setVisibility(View.GONE);
            interviewHolder.callButton.setVisibility(View.GONE);
            interviewHolder.statusHint.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind so each one captures the option now shown in
        // this holder.
        interviewHolder.callButton.setOnClickListener(new CallClickListener(this,option));
        interviewHolder.detailView.setOnClickListener(new InfoClickListener(this,option));
        // The subclass hook runs last, so it can overwrite fields set above, such as titleText,
        // statusText or phoneText visibility.
        bindInterviewExtras(interviewHolder,position,option);
    }

    /**
     * Called at the end of every interview-card bind. It receives the holder, the adapter position
     * and the Option for that row.
     */
    public abstract void bindInterviewExtras(InterviewViewHolder interviewHolder, int position, Option option);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same view type used in onCreateViewHolder, so the holder cast in each
        // bind method matches.
        switch (getItemViewType(position)) {
            case 1:
                bindTitle(holder,position);
                break;
            case 2:
                bindSubtitle(holder,position);
                break;
            case 3:
                bindInterview(holder,position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0:items.size();
    }

    public void appendItems(List items) {
        // Items are added to the end of the list. The role is re-read so that later binds use the
        // current role.
        this.items.addAll(items);
        userType = AppPrefs.getCurrRole(context);
    }

    public void insertItems(int index,List items) {
        // A null argument is ignored. The index must be between 0 and the current size, or
        // List.addAll throws.
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.addAll(index, items);
            userType = AppPrefs.getCurrRole(context);
        }
    }

    /**
     * Returns the live list, not a copy. ScheduleAdapter.onClick looks up clicked positions in it.
     */
    public List getItems() {
        return items;
    }

    public void clearItems() {
        // The list object is kept and only emptied, so later appends still work.
        if (items != null) {
            items.clear();
        }
    }


}
