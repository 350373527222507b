/*
 * Binds JobSummary items into résumé-style cards in a RecyclerView. It can also fetch one message
 * and show its detail in a popup at the bottom of the window. sendLogRead posts to
 * ApiUrls.singleMsg and passes the adapter to SingleMessageCallback, and showPopup builds the
 * popup. showPopup wires its buttons through MessageActionListener and PopupDismissListener, which
 * reach the popup through the shared popupWindow field. The context must be an Activity, because
 * showPopup casts it to find a window to anchor on.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.bean.JobSummary;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class MessageListAdapter extends RecyclerView.Adapter {


    /**
     * Raw list of JobSummary objects. setItems and addItems change it without notifying the
     * adapter, so the list redraws only when it is notified elsewhere.
     */
    private List items;
    Context context;

    public MessageListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }


    /**
     * Asks the server for one message by log id and shows it in a popup through SingleMessageCallback.
     * Token, logId and version are sent as the data form parameter.
     */
    void sendLogRead(String logId) {
        Map map = new HashMap();
        map.put("token", AppPrefs.getToken(context));
        map.put("logId", logId);
        // Unlike the profile screens, version is not turned into a string first, so Gson writes it
        // with whatever type getVersionCode returns.
        map.put("version", AppPrefs.getVersionCode(context));
        String bodyJson = new com.google.gson.Gson().toJson(map);
        OkHttpUtils
                .post()
                .url(ApiUrls.singleMsg)
                .addParams("data", bodyJson)
                .build()
                .execute(new SingleMessageCallback(this));
    }



    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the item XML root are not applied.
        ResumeViewHolder individualHolder = new ResumeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_resume, null));
        return individualHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ResumeViewHolder.
        ResumeViewHolder resumeHolder = (ResumeViewHolder) holder;

        // Every element must be a JobSummary; any other type throws ClassCastException here.
        final JobSummary item = (JobSummary) items.get(position);

        resumeHolder.titleText.setText(item.company);
        resumeHolder.subtitleText.setText(item.location);
        resumeHolder.descText.setText(item.description);

        // experience chooses the avatar icon, and any value other than 0 to 3 keeps ic_graduate1.
        int imgId = R.mipmap.ic_graduate1;
        if (TextUtils.equals("3", item.experience)) {
            imgId = R.mipmap.ic_ddigits;
        } else if (TextUtils.equals("1", item.experience)) {
            imgId = R.mipmap.ic_graduate1;
        } else if (TextUtils.equals("0", item.experience)) {
            imgId = R.mipmap.ic_writting;
        } else if (TextUtils.equals("2", item.experience)) {
            imgId = R.mipmap.ic_ddigits2;
        }

        // Glide loads the chosen local mipmap by resource id into the avatar view.
        Glide.with(context)
                .load(imgId)
                .into(resumeHolder.avatarImage);


        // The badge shows when salary is "0" and experience is not "2". Both fields must be
        // non-null here.
        if (item.salary.equals("0") && !item.experience.equals("2")) {
            // Visibility is set in both branches because holders are recycled, and a recycled card
            // would otherwise keep the previous item's badge state.
            resumeHolder.badgeImage.setVisibility(View.VISIBLE);
        } else {
            resumeHolder.badgeImage.setVisibility(View.GONE);
        }


        // Items with experience "2" get their click listener cleared.
        if (!item.experience.equals("2")) {
            // The listener is set or cleared on every bind for the same reason. Without the else,
            // a recycled card for an experience "2" item would keep an earlier item's listener.
            resumeHolder.itemView.setOnClickListener(new MessageItemClickListener(this, item));
        } else {
            resumeHolder.itemView.setOnClickListener(null);
        }

    }


    /**
     * Holds the popup last shown by showPopup. The action and dismiss listeners close it through
     * this field.
     */
    PopupWindow popupWindow;

    /**
     * title and content go straight into the popup text, and comingType is handed to
     * MessageActionListener. Each call replaces popupWindow with a new popup.
     */
    public void showPopup(String title, String content, final String comingType) {
        View popView = LayoutInflater.from(context).inflate(R.layout.item_popup_mail_detail, null);
        // -1 width is MATCH_PARENT, -2 height is WRAP_CONTENT, and true makes the popup focusable.
        popupWindow = new PopupWindow(popView, -1, -2, true);
        popupWindow.setContentView(popView);

        TextView titleText = (TextView) popView.findViewById(R.id.item_popup_mail_detail_title);
        titleText.setText(title);

        TextView laterButton = (TextView) popView.findViewById(R.id.item_popup_mail_detail_later);
        laterButton.setText("再逛逛");

        TextView goButton = (TextView) popView.findViewById(R.id.item_popup_mail_detail_go);
        goButton.setText("去看看");

        TextView contentText = (TextView) popView.findViewById(R.id.item_popup_mail_detail_content);
        contentText.setText(content);

        TextView openTimeText = (TextView) popView.findViewById(R.id.item_popup_mail_detail_opentime);
        // The open time is always shown blank.
        openTimeText.setText("");


        // Used by message types 0 to 3 in MessageActionListener. Type 4 builds its own intent.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("msgType", "1");//消息中心进入首页并点击的

        // The listener receives both comingType and the prepared intent. The intent is built
        // before the listener so that this instance is the one passed in.
        goButton.setOnClickListener(new MessageActionListener(this, comingType, intent));

        laterButton.setOnClickListener(new PopupDismissListener(this));

        //设置这个响应点击外部区域才会消失，show出来的对话框之类都要有但，否则点击外部区域不消失
        popupWindow.setOutsideTouchable(true);
        // On older platforms, PopupWindow closes on an outside touch only if it has a background,
        // so an empty BitmapDrawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The activity's decor view serves only as the anchor for showAtLocation.
        View rootView = ((android.app.Activity) context).getWindow().getDecorView();

        // Gravity.BOTTOM with zero offsets puts the full-width popup at the bottom edge of the
        // window.
        popupWindow.showAtLocation(rootView,
                Gravity.BOTTOM, 0, 0);

    }


    /**
     * Replaces the list reference without notifying the adapter.
     */
    public void setItems(List items) {
        this.items = items;
    }


    /**
     * Appends into the current list, so that list must be non-null and mutable. Nothing is
     * notified here.
     */
    public void addItems(List items) {
        this.items.addAll(items);
    }
}
