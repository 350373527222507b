/*
 * Builds the profile tab: a list with a banner header (avatar, name, role button, three counts),
 * menu rows and a footer for login, logout, about and feedback. createContentView inflates and
 * wires the views, and onViewReady adds the message button. Each onResume calls refreshState,
 * which reads AppPrefs to choose the signed-out or signed-in layout, the role menu, the tip image
 * and the header request. Replies go to separate callback classes that receive this fragment.
 * logout clears the stored session and resets the views. All views are shared fields, so
 * createContentView must run before any other method.
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.CustomView.ElasticListView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.ProfileMenuAdapter;
import com.tellarex.laimianmian.bean.Result;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 首页 或 我的 */
@SuppressLint("ValidFragment")
public class ProfileFragment extends BaseFragment
{
    /**
     * Inflated once in createContentView; initViews and onResume look views up inside it.
     */
    private View rootView;
    /**
     * Holds headerView above and footerView below the menu rows, and gets a new adapter every time
     * the menu is rebuilt.
     */
    private ElasticListView listView;
    /**
     * Replaced, never updated in place, on each rebuild. It stays null until refreshState,
     * updateListMode or logout first assigns it.
     */
    private ProfileMenuAdapter itemAdapter;
    private RelativeLayout footerLayout;
    private View headerView;
    private View footerView;
    /**
     * Package-visible header views. updateLoginState(false) and logout reset them to the default
     * avatar, the name "面面" and counts of "0".
     */
    ImageView avatarImage;
    TextView nameText;
    TextView contactedText;
    TextView interviewText;
    TextView offerText;
    private ImageView footerIcon;
    private TextView footerText;
    /**
     * Written by refreshState, updateLoginState, updateListMode and logout; onResume reads it
     * before refreshState runs.
     */
    private boolean loggedIn = false;
    private RelativeLayout logoutLayout;
    private RelativeLayout loginLayout;
    /**
     * userIconIds and userTitles are paired by index, as are the two Alt arrays. updateListMode
     * bounds both loops by userIconIds.length, so all four arrays must keep the same length.
     */
    private int[] userIconIds = {R.mipmap.biz_pic, R.mipmap.resume_icon, R.mipmap.info_icon, R.mipmap.setting_icon};
    private int[] userIconIdsAlt = {R.mipmap.info_icon, R.mipmap.biz_pic, R.mipmap.resume_icon, R.mipmap.setting_icon};
    private String[] userTitles = {"生活照","我的简历","基本信息","隐私设置"};
    private String[] userTitlesAlt = {"基本信息","生活照","我的简历","隐私设置"};
    /**
     * talentIconIds and talentTitles are paired by index. The loop runs over talentIconIds.length,
     * so talentTitles must be at least that long.
     */
    private int[] talentIconIds = {R.mipmap.biz_list, R.mipmap.info_icon, R.mipmap.company_icon, R.mipmap.biz_pic, R.mipmap.boss_icon, R.mipmap.wallet_icon};
    private String[] talentTitles = {"职位管理","基本信息","公司信息","公司照片","Boss认证","我的钱包"};
    /**
     * True selects the talentIconIds menu, the boss tips and the bossUserCenter request. It
     * defaults to false, and refreshState sets it from the stored role.
     */
    boolean isTalentMode;
    RelativeLayout topLayout;
    private Button actionButton;
    private ImageView shareButton;
    /**
     * Raw list of Result rows handed to the current adapter; every rebuild replaces it with a new
     * list.
     */
    private ArrayList items;
    /**
     * Stays null until showPopup first runs. logout uses its showing state to tell a chosen logout
     * from a forced one.
     */
    PopupWindow popupWindow;
    /**
     * Hidden by updateLoginState(false).
     */
    TextView badgeView;
    private TextView guestTip;
    private View messageButton;
    int fadeDistance;
    ImageView tipImage;
    /**
     * bossTipIndex and userTipIndex choose the tip image on screen. The tip click listeners only
     * advance them while a next image exists: 3 boss tips and 2 user tips.
     */
    int bossTipIndex = 0;
    /**
     * Sent as the requested role: 1 when switching to boss, 2 otherwise. It stays 0 until
     * switchRole runs.
     */
    int roleId = 0;
    int[] bossTipImages = {R.mipmap.tip_boss_1, R.mipmap.tip_boss_2, R.mipmap.tip_boss_3};
    int[] userTipImages = {R.mipmap.tip_user_1, R.mipmap.tip_user_2};
    int userTipIndex = 0;


    /** 变更角色身份 */
    final void switchRole(final boolean isBoss) {
        // Example: switchRole(true) sends roleId "1" and switchRole(false) sends "2". The field
        // keeps that value after the call.
        if (isBoss) {
            roleId = 1;
        } else {
            roleId = 2;
        }
        // The token is read from AppPrefs on every call, so the request uses whatever value was
        // stored last.
        String token = AppPrefs.getToken(this.getActivity());
        Map params = new HashMap();
        params.put("token", token);
        params.put("roleId", roleId+"");
        params.put("version", AppPrefs.getVersionCode(this.getActivity())+"");
        Gson gson = new Gson();
        // All parameters travel as one serialized string in the single "data" form field. Every
        // request in this class uses this shape.
        String jsonString = gson.toJson(params);
        // isBoss also goes to RoleSwitchCallback together with this fragment, so the reply handler
        // receives the role that was requested.
        OkHttpUtils
                .post()
                .url(ApiUrls.switchRoleId)
                .addParams("data", jsonString)
                .build()
                .execute(new RoleSwitchCallback(this, isBoss));
    }

    /** 初始化控件 */
    private void initViews() {
        shareButton = (ImageView) rootView.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareClickListener(this));
        tipImage = (ImageView) rootView.findViewById(R.id.tip_image);
        // Inflated with a null parent, so the layout params of the layout's root are not applied.
        // The list gives the header its own params.
        headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_profile_banner, null);
        footerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.profile_setting_header, null);
        footerIcon = (ImageView) footerView.findViewById(R.id.icon);
        footerText = (TextView) footerView.findViewById(R.id.text);
        avatarImage = (ImageView) headerView.findViewById(R.id.avatar_image);
        nameText = (TextView) headerView.findViewById(R.id.name_text);
        actionButton = (Button) headerView.findViewById(R.id.action_button);
        contactedText = (TextView) headerView.findViewById(R.id.contacted_text);
        interviewText = (TextView) headerView.findViewById(R.id.interview_text);
        offerText = (TextView) headerView.findViewById(R.id.offer_text);
        listView = (ElasticListView) rootView.findViewById(R.id.list_view);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.logo_layout);
        // Header and footer are added here, before refreshState sets any adapter. On older
        // platform versions addHeaderView must come before setAdapter.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        footerLayout = (RelativeLayout) footerView.findViewById(R.id.footer_layout);
        loginLayout = (RelativeLayout) footerView.findViewById(R.id.login_layout);
        logoutLayout = (RelativeLayout) footerView.findViewById(R.id.logout_layout2);
        // logoutLayout gets the feedback listener and footerLayout the about listener; both
        // listeners hold this fragment.
        logoutLayout.setOnClickListener(new FeedBackClickListener(this));
        footerLayout.setOnClickListener(new AboutClickListener(this));
        listView.setOnScrollListener(new ProfileScrollListener(this));
    }


    ///////////////////////////////////////////////////////////////////////////
    // 数据加载逻辑
    ///////////////////////////////////////////////////////////////////////////

    private void showTip(boolean isBoss) {
        // Both tip flags live in the "Allapp" preferences file, which the click listeners also
        // write through the pref passed to them.
        SharedPreferences pref = this.getActivity().getSharedPreferences("Allapp", Context.MODE_APPEND);

        // Only the exact stored value "yes" hides the image; no value, or any other value, shows
        // the next tip.
        if (!isBoss) {
            if ("yes".equals(pref.getString("ifUserTip", ""))) {
                tipImage.setVisibility(View.GONE);
            } else {
                tipImage.setVisibility(View.VISIBLE);
                // userTipIndex starts at 0 in a new fragment and is not reset here, so a later
                // call shows the tip the clicks have reached.
                tipImage.setImageResource(userTipImages[userTipIndex]);
                // The listener gets this same preferences instance and writes the flag there once
                // the last tip is clicked.
                tipImage.setOnClickListener(new UserTipClickListener(this, pref));
            }
        } else {
            if ("yes".equals(pref.getString("ifBossTip", ""))) {
                tipImage.setVisibility(View.GONE);
            } else {
                tipImage.setVisibility(View.VISIBLE);
                tipImage.setImageResource(bossTipImages[bossTipIndex]);
                tipImage.setOnClickListener(new BossTipClickListener(this, pref));
            }
        }
    }


    /**
     * Posts the stored mobile and token to the login URL, and UserInfoCallback handles the reply. Only
     * onResume calls it, and only while loggedIn is true.
     */
    private void fetchUserStats() {
        // Mobile and token are read from AppPrefs on each call, so the request carries whatever
        // values were stored last.
        Map params = new HashMap();
        params.put("mobile", AppPrefs.getMobile(this.getActivity()));
        params.put("token", AppPrefs.getToken(this.getActivity()));
        params.put("version", AppPrefs.getVersionCode(this.getActivity())+"");
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        OkHttpUtils
                .post()
                .url(ApiUrls.login)
                .addParams("data", jsonString)
                .build()
                .execute(new UserInfoCallback(this));
    }

    /**
     * Rebuilds the screen from stored preferences. An empty stored mobile means signed out.
     * Otherwise the stored role picks the list and the button text.
     */
    final void refreshState() {
        // Example: after logout stores "" as the mobile, this branch runs; any non-empty mobile
        // takes the signed-in branch.
        if (AppPrefs.getMobile(this.getActivity()).equals("")) {
            loggedIn = false;
            items = new ArrayList();
            // Signed out, the list is empty and all three header counts read "0".
            itemAdapter = new ProfileMenuAdapter(items, this.getContext(), this.getActivity().getSupportFragmentManager(), false, isTalentMode);
            listView.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
            logoutLayout.setVisibility(View.GONE);
            footerIcon.setImageResource(R.mipmap.user);
            nameText.setText("面面");
            contactedText.setText("0");
            interviewText.setText("0");
            offerText.setText("0");
            actionButton.setText("未登录");
            footerText.setText("登录");
            // updateLoginState(false) calls notifyDataSetChanged on itemAdapter, so the adapter
            // has to be assigned first, as done above.
            updateLoginState(loggedIn);
            guestTip.setVisibility(View.VISIBLE);
        } else {
            // guestTip must already exist; createContentView and onResume both look it up before
            // this can run.
            guestTip.setVisibility(View.GONE);
            loggedIn = true;
            updateLoginState(loggedIn);
            // Role 1 sets isTalentMode false. Any other stored role takes the second branch,
            // including 0, which logout writes.
            if (AppPrefs.getCurrRole(this.getActivity()) == 1) {
                isTalentMode = false;
                showTip(false);
                actionButton.setText("切换Boss版");
                updateListMode(isTalentMode);
            } else {
                isTalentMode = true;
                showTip(true);
                actionButton.setText("切换人才版");
                updateListMode(isTalentMode);
            }
            // An empty stored logo shows the default image; otherwise HeaderAvatarRunnable loads
            // the logo.
            if (AppPrefs.getUserLogo(this.getActivity()).equals("")) {
                avatarImage.setImageResource(R.mipmap.avatar_default);
            } else {
                // runOnUiThread runs the avatar load at once when already on the UI thread.
                this.getActivity().runOnUiThread(new HeaderAvatarRunnable(this));
            }
            if (AppPrefs.getUserName(this.getActivity()).equals("")) {
                nameText.setText("面面");
            } else {
                nameText.setText(AppPrefs.getUserName(this.getActivity()));
            }
            // The button is enabled again here because updateLoginState(false), whether from
            // logout or the signed-out branch, disables it.
            actionButton.setEnabled(true);
            // The click listener is set anew on each refresh and replaces the previous one.
            actionButton.setOnClickListener(new RoleSwitchClickListener(this));
            // loadData picks its endpoint from isTalentMode, so it must follow the role branch
            // above.
            loadData();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews reads rootView, so it is assigned before that call.
        rootView = inflater.inflate(R.layout.home_fragment, null);
        // badgeView must exist before updateLoginState(false) runs, since that method hides it.
        badgeView = (TextView) rootView.findViewById(R.id.badge_view);
        // refreshState and logout use guestTip without a null check, so it is looked up here, and
        // onResume looks it up again.
        guestTip = (TextView) rootView.findViewById(R.id.tv_guest_tip);
        initViews();
        return rootView;
    }
    /**
     * Fills the header counts. isTalentMode false posts to personalUserCenter for
     * ResumeStatsCallback; true posts to bossUserCenter for SyncStatsCallback. Both send mobile,
     * token and version.
     */
    public void loadData() {
        if (!isTalentMode) {
            // Only this branch catches exceptions thrown while building and sending the request;
            // in the other branch they reach the caller.
            try {
                Map params = new HashMap();
                params.put("mobile", AppPrefs.getMobile(this.getActivity()));
                params.put("token", AppPrefs.getToken(this.getActivity()));
                params.put("version", AppPrefs.getVersionCode(this.getActivity())+"");
                Gson gson = new Gson();
                String jsonString = gson.toJson(params);
                OkHttpUtils
                        .post()
                        .url(ApiUrls.personalUserCenter)
                        .addParams("data", jsonString)
                        .build()
                        .execute(new ResumeStatsCallback(this));
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // Same parameters as above; only the URL and the callback class differ.
            Map params = new HashMap();
            params.put("mobile", AppPrefs.getMobile(this.getActivity()));
            params.put("token", AppPrefs.getToken(this.getActivity()));
            params.put("version", AppPrefs.getVersionCode(this.getActivity())+"");
            Gson gson = new Gson();
            String jsonString = gson.toJson(params);
            OkHttpUtils
                    .post()
                    .url(ApiUrls.bossUserCenter)
                    .addParams("data", jsonString)
                    .build()
                    .execute(new SyncStatsCallback(this));
        }
    }


    @Override
    public void onViewReady(View rootView, Bundle saveInstanceState) {
        // onResume and logout dereference messageButton, so it has to be assigned here before
        // they run.
        messageButton = rootView.findViewById(R.id.message_button);
        // The same view is looked up again to attach the listener that opens the message center.
        rootView.findViewById(R.id.message_button).setOnClickListener(new MessageCenterClickListener(this));
    }

    /**
     * Switches the footer and header between the signed-in and signed-out looks, and copies the
     * argument into this.loggedIn. The signed-out branch notifies itemAdapter, so the adapter must
     * not be null.
     */
    public void updateLoginState(boolean loggedIn) {
        if (loggedIn) {
            this.loggedIn = true;
            // The footer icon and text switch to the logout look, and the logout row becomes
            // visible.
            footerIcon.setImageResource(R.mipmap.logout);
            footerText.setText("退出");
            logoutLayout.setVisibility(View.VISIBLE);
            // Signed in, the footer row opens the logout popup. Signed out, it opens
            // PhoneNum_Dialog.
            loginLayout.setOnClickListener(new OpenPopupClickListener(this));
            Drawable avatarDrawable = getResources().getDrawable(R.mipmap.refresh_btn);
            // A compound drawable without bounds draws nothing, so the bounds are set to its
            // minimum size.
            avatarDrawable.setBounds(0, 0, avatarDrawable.getMinimumWidth(), avatarDrawable.getMinimumHeight());
            // setCompoundDrawables uses the bounds set on the line above, unlike the variant that
            // applies intrinsic bounds.
            actionButton.setCompoundDrawables(avatarDrawable, null, null, null);
        } else {
            this.loggedIn = false;
            avatarImage.setImageResource(R.mipmap.avatar_default);
            nameText.setText("面面");
            contactedText.setText("0");
            interviewText.setText("0");
            offerText.setText("0");
            actionButton.setText("未登录");
            actionButton.setCompoundDrawables(null, null, null, null);
            // A disabled button blocks role switching while signed out; refreshState enables it
            // again on the signed-in path.
            actionButton.setEnabled(false);
            badgeView.setVisibility(View.GONE);
            loginLayout.setOnClickListener(new OpenPhoneDialogClickListener(this));
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the logout confirmation at the bottom of the screen. The logout text calls logout;
     * cancel only dismisses.
     */
    public void showPopup() {
        //设置contentView
        View popupView = LayoutInflater.from(this.getContext()).inflate(R.layout.logout_popup, null);
        // The last argument makes the popup focusable, so it receives key events such as back,
        // which closes it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupView);
        TextView logoutText = (TextView) popupView.findViewById(R.id.logout_text);
        TextView cancelText = (TextView) popupView.findViewById(R.id.cancel_text);

        // 设置弹出窗体外部可点击
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed so that outside touches dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        logoutText.setOnClickListener(new PopupLoginClickListener(this));
        // Cancel only dismisses the popup, so the session and the views stay as they are.
        cancelText.setOnClickListener(new PopupDismissClickListener(this));

        // getView returns null before the fragment's view is created and after it is destroyed, so
        // this must run while the view exists.
        View rootview = ProfileFragment.this.getView();
        // Gravity.BOTTOM with offsets 0 and 0 places the popup against the bottom edge of the
        // window.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rebuilds the menu for a role, and both branches mark loggedIn true. The adapter receives the
     * field isTalentMode, not the isTalent argument, so callers set the field first.
     */
    public void updateListMode(boolean isTalent) {
        if (isTalent) {
            this.loggedIn = true;
            actionButton.setText("切换人才版");
            items = new ArrayList();
            // Example: six icons and six titles give six rows, added in array order.
            for (int i = 0; i < talentIconIds.length; i++) {
                Result item = new Result(talentIconIds[i], talentTitles[i]);
                items.add(item);
            }
            // The fourth argument is true in both branches here, while logout and the signed-out
            // path of refreshState pass false with an empty list.
            itemAdapter = new ProfileMenuAdapter(items, this.getContext(), this.getActivity().getSupportFragmentManager(), true, isTalentMode);
            listView.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
        } else {
            this.loggedIn = true;
            actionButton.setText("切换Boss版");
            items = new ArrayList();
            // User items use the regular order when AppPrefs.isLoggedIn is true, otherwise the Alt
            // order.
            if (AppPrefs.isLoggedIn(this.getActivity())) {
                for (int i = 0; i < userIconIds.length; i++) {
                    Result item = new Result(userIconIds[i], userTitles[i]);
                    items.add(item);
                }
            } else {
                // The loop bound is userIconIds.length while the Alt arrays are indexed, so all
                // four arrays must have the same length.
                for (int i = 0; i < userIconIds.length; i++) {
                    Result item = new Result(userIconIdsAlt[i], userTitlesAlt[i]);
                    items.add(item);
                }
            }

            itemAdapter = new ProfileMenuAdapter(items, this.getContext(), this.getActivity().getSupportFragmentManager(), true, isTalentMode);
            listView.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the session. A showing popup means the user chose logout, and only the popup is
     * closed. Otherwise an alert says the account signed in on another device and offers to sign
     * in again.
     */
    public void logout(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // getActivity returns null once the fragment is detached; in that case no dialog is
            // shown, but the clearing below still runs.
            if(getActivity() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  //先得到构造器
                builder.setMessage("该账户已在其他设备登录");
                // The dialog's only button hands control to ReloginDialogClickListener; the dialog
                // has no cancel button.
                builder.setPositiveButton("重新登录", new ReloginDialogClickListener(this));
                builder.show();
            }
        }

        // Runs in both cases. The token becomes "0", numeric ids and the role become 0, and text
        // fields become "".
        AppPrefs.setToken(getActivity(),"0");     //清除用户token
        AppPrefs.setMobile(getActivity(),"");     //清除用户手机号
        AppPrefs.setCurrRole(getActivity(),0);    //用户身份标志
        AppPrefs.setUserId(getActivity(),0);      //清除用户ID
        AppPrefs.setResumeId(getActivity(),0);    //清除职位简历ID
        AppPrefs.setComId(getActivity(),0);        // 清除公司ID

        AppPrefs.setUserLogo(getActivity(),"");   //清除用户头像URL
        AppPrefs.setUserName(getActivity(),"");   //清除用户名字
        AppPrefs.setBirthday(getActivity(),"");
        AppPrefs.setJoinJobDate(getActivity(),"");
        AppPrefs.setMotto(getActivity(),"");
        AppPrefs.saveImgUrl(getActivity(),"");

        // These are static views on MainActivity and JobSearchFragment and must already exist
        // here.
        MainActivity.titleView.setVisibility(View.INVISIBLE);
        messageButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        JobSearchFragment.filterBar.setVisibility(View.GONE);

        // Only the views of the signed-out state change here; the menu list itself is rebuilt just
        // below.
        guestTip.setVisibility(View.VISIBLE);
        loggedIn = false;                          //清除用户登录状态
        avatarImage.setImageResource(R.mipmap.avatar_default);  //清除头像
        nameText.setText("面面");                   //清除用户名字

        // An empty adapter is set before updateLoginState(false), which notifies it.
        items = new ArrayList();
        itemAdapter = new ProfileMenuAdapter(items, this.getContext(), this.getActivity().getSupportFragmentManager(), false, isTalentMode);
        listView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        logoutLayout.setVisibility(View.GONE);
        footerIcon.setImageResource(R.mipmap.user);
        footerText.setText("登录");
        // updateLoginState(false) on the next line replaces this listener with
        // OpenPhoneDialogClickListener, so the footer row ends up opening the phone dialog.
        loginLayout.setOnClickListener(new LoginClickListener(this));
        updateLoginState(loggedIn);
        // Also logs out of the SignalManager session for the stored app id.
        SignalManager.getSignal(getActivity(), AppPrefs.getAgoraAppId(getActivity())).logout();
    }


    @Override
    public void onResume() {
        super.onResume();
        // fetchUserStats sees loggedIn from the previous pass, before refreshState recomputes it.
        // So the first resume after creation never fetches.
        guestTip = (TextView) rootView.findViewById(R.id.tv_guest_tip);
        // hasMobile sets the two buttons before refreshState runs, and refreshState separately
        // checks getMobile for "".
        if(AppPrefs.hasMobile(this.getActivity())) {
            messageButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            messageButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
        if(loggedIn) {
            fetchUserStats();
        }
        // Runs on every resume, so the menu, the tip image and the header request are rebuilt each
        // time the fragment resumes.
        refreshState();
    }
}
