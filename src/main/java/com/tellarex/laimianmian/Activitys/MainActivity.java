/*
 * Hosts the app's four bottom tabs and routes incoming intents to the right tab or screen.
 * initViews builds the fragment list in the same order as the RadioGroup's child buttons, so a
 * button's child index is also its fragment's index; onCheckedChanged and switchTab use that index
 * to show, add or hide fragments, and currentTab records the shown one. onCreate and onNewIntent
 * read extras (msgType, msgTopage, toMine, shareType) and pick a tab by checking its button.
 * syncUserInfo posts the stored mobile and token to the user-center API at creation and on every
 * resume.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellarex.laimianmian.CustomView.UpdateDialog;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.home.ContentTabsFragment;
import com.tellarex.laimianmian.home.ProfileFragment;
import com.tellarex.laimianmian.home.HomeTabFragment;
import com.tellarex.laimianmian.home.SearchTabsFragment;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主页
 */
public class MainActivity extends SignalBaseActivity implements RadioGroup.OnCheckedChangeListener
{

    /**
     * Holds the R.id.title view; initViews sets it on each creation.
     */
    public static TextView titleView;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    private RadioGroup tabGroup;
    private RadioButton[] tabButtons;
    private int currentTab = 0;
    private FragmentManager fragmentManager;
    /**
     * Fragments indexed like tabButtons: 0 SearchTabsFragment, 1 ContentTabsFragment, 2
     * HomeTabFragment, 3 ProfileFragment.
     */
    private ArrayList fragments;

    /**
     * Finds the child index whose button id matches buttonId, then shows that fragment and hides
     * the current one in a single transaction. If no button matches, or the match is already
     * currentTab, nothing is committed. Example: currentTab 0 and the button at index 2 checked;
     * fragment 2 is not yet added, so it is added to container_main, fragment 0 is hidden and
     * currentTab becomes 2.
     */
    private void switchTab(int buttonId) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        int i = 0;
        while (true)
        {
            if (i >= this.tabGroup.getChildCount())
                return;
            if (buttonId != this.tabButtons[i].getId())
            {
                i++;
                continue;
            }
            if (this.currentTab == i)
                break;
            // A fragment is added only on its first visit; later visits show the existing
            // instance, so its state is kept.
            if (((Fragment)this.fragments.get(i)).isAdded())
                transaction.show((Fragment)this.fragments.get(i)).hide((Fragment)this.fragments.get(this.currentTab)).commit();
            else
                transaction.add(R.id.container_main, (Fragment)this.fragments.get(i)).hide((Fragment)this.fragments.get(this.currentTab)).commit();
            this.currentTab = i;
            break;
        }
    }


    /**
     * Opens the shared resume (shareType "1") or shared job (shareType "2") page when the
     * launching intent carries shareType. Any other value does nothing. It reads getIntent(), so
     * onNewIntent must call setIntent first.
     */
    private void handleShareIntent() {
        Intent intent = getIntent();
        if (!intent.hasExtra("shareType")) {
            return;
        }
        String shareType = intent.getStringExtra("shareType");

        if (shareType.equals("1")) {
            // 打开分享的简历
            Intent target = new Intent(this, TalentsInfo.class);
            target.putExtra("isShare", "yes");
            target.putExtra("resumeId", intent.getStringExtra("resumeId"));
            target.putExtra("resumeUserId", intent.getStringExtra("resumeUserId"));
            intent.putExtra("isShare", "yes");
            intent.putExtra("resumeId", intent.getStringExtra("resumeId"));
            intent.putExtra("resumeUserId", intent.getStringExtra("resumeUserId"));
            startActivity(target);
        } else if (shareType.equals("2")) {
            // 打开分享的职位
            Intent target = new Intent(this, JobInfoPage.class);
            target.putExtra("isShare", "yes");
            target.putExtra("jobId", intent.getStringExtra("jobId"));
            intent.putExtra("isShare", "yes");
            intent.putExtra("jobId", intent.getStringExtra("jobId"));
            startActivity(target);
        }
    }


    /**
     * Runs only when both a mobile and a token are stored. Mobile, token and the version code (as
     * a string) go into one JSON object, sent as the single form field "data". SyncNumCallback
     * handles the reply.
     */
    private void syncUserInfo() {
        Map m = new HashMap();
        if (AppPrefs.getMobile(MainActivity.this).equals("")) {
            return;
        }
        if (AppPrefs.getToken(MainActivity.this).equals("")) {
            return;
        }
        m.put("mobile", AppPrefs.getMobile(MainActivity.this));
        m.put("token", AppPrefs.getToken(MainActivity.this));

        int code = AppPrefs.getVersionCode(MainActivity.this);
        m.put("version", "" + code);

        String data = new Gson().toJson(m);

        OkHttpUtils
                .post()
                .url(ApiUrls.personalUserCenter)
                .addParams("data", data)
                .build()
                .execute(new SyncNumCallback(MainActivity.this));
    }

    /**
     * The first tab's button is checked before the listener is attached, so switchTab does not run
     * for it; fragment 0 is therefore added by hand here. Every child of tabs_rg is cast to
     * RadioButton, so the layout must hold only radio buttons.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        fragmentManager = this.getSupportFragmentManager();
        tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        fragments = new ArrayList();
        fragments.add(new SearchTabsFragment());
        fragments.add(new ContentTabsFragment());
        fragments.add(new HomeTabFragment());
        fragments.add(new ProfileFragment());
        tabButtons = new RadioButton[tabGroup.getChildCount()];
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            tabButtons[i] = (RadioButton) tabGroup.getChildAt(i);
        }
        tabButtons[0].setChecked(true);
        fragmentManager.beginTransaction().add(R.id.container_main, (Fragment) fragments.get(0)).commit();
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    /**
     * Every case calls switchTab with the same id. Checking the previous button again in the
     * tab_rb_3 branch calls back here with that button's id; switchTab then finds it already
     * current and does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_rb_1:
                switchTab(checkedId);
                break;
            case R.id.tab_rb_2:
                switchTab(checkedId);
                break;
            case R.id.tab_rb_3:
                // Without a stored mobile the phone dialog opens and switchTab is skipped; the
                // previous tab's button is checked again, as its fragment stays shown.
                String mobile = AppPrefs.getMobile(MainActivity.this);
                if (mobile.equals("")) {
                    Intent login = new Intent(MainActivity.this, PhoneNum_Dialog.class);
                    startActivity(login);
                    tabButtons[currentTab].setChecked(true);
                    break;
                }
                switchTab(checkedId);
                break;
            case R.id.tab_rb_4:
                switchTab(checkedId);
                break;
        }
    }

    /**
     * Order matters: the tabs must exist before the extras check tab buttons, and the shared page
     * is opened last so it appears above this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        syncUserInfo();

        // 从消息进入时切换到消息页
        String msgType = getIntent().getStringExtra("msgType");
        if (msgType != null) {
            if (msgType.equals("1")) {
                // Checking the button runs onCheckedChanged, which switches to fragment index 2.
                tabButtons[2].setChecked(true);
                String msgTopage = getIntent().getStringExtra("msgTopage");
                // A missing msgTopage sets no sub-page flag; the toMine, update-dialog and share
                // handling below still run.
                if(msgTopage==null) msgTopage = "";
                // Each known msgTopage value, "0" to "3", stores a "yes" flag in AppPrefs; other
                // values set nothing.
                switch (msgTopage) {
                    case "0":
                        AppPrefs.setMessageToMain(this,"yes");
                        break;
                    case "1":
                        AppPrefs.setToWaitChuli(this,"yes");
                        break;
                    case "2":
                        AppPrefs.setToWaitMeet(this,"yes");
                        break;
                    case "3":
                        AppPrefs.setToMeetClose(this,"yes");
                        break;
                }
            }
        }


        String toMine = getIntent().getStringExtra("toMine");
        if (toMine != null && toMine.equals("yes")) {
            tabButtons[3].setChecked(true);
        }

        // The update dialog appears only when a download URL is stored and the stored update
        // version is not -1.
        String downloadUrl = AppPrefs.getDownloadUrl(this);
        if (!TextUtils.isEmpty(downloadUrl)) {
            int versionCode = AppPrefs.getUpdateVersion(this);
            if (versionCode != -1) {
                UpdateDialog updateDialog = new UpdateDialog();
                Bundle bundle = new Bundle();
                bundle.putString("download_url", downloadUrl);
                bundle.putString("contents", AppPrefs.getContent(this));
                updateDialog.setArguments(bundle);
                updateDialog.show(this.getSupportFragmentManager(), "");
            }
        }

        handleShareIntent();
    }

    /**
     * 返回键点两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long t = System.currentTimeMillis();
                if (t - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent() calls, including the one in handleShareIntent, read this new
        // intent.
        setIntent(intent);

        String toMine = intent.getStringExtra("toMine");
        if (toMine != null && toMine.equals("yes")) {
            String msg = intent.getStringExtra("msg");
            // logout runs (on the tab-3 fragment, added first if needed) before index 3 is checked.
            if("logout".equals(msg)){
                ProfileFragment profileFragment = (ProfileFragment) fragments.get(3);
                if(null != profileFragment){
                    if (!profileFragment.isAdded()) { tabButtons[3].setChecked(true); fragmentManager.executePendingTransactions(); }
                    profileFragment.logout();
                }
            }

            tabButtons[3].setChecked(true);
        }

        // Here share handling runs before the msgType switch, unlike in onCreate.
        handleShareIntent();

        String msgType = intent.getStringExtra("msgType");
        if (msgType != null) {
            if (msgType.equals("1")) {
                tabButtons[2].setChecked(true);
                String msgTopage = intent.getStringExtra("msgTopage");
                // A missing msgTopage ends the method; nothing follows the switch, so no work is
                // skipped.
                if(msgTopage==null) return;
                switch (msgTopage) {
                    case "0":
                        AppPrefs.setMessageToMain(this,"yes");
                        break;
                    case "1":
                        AppPrefs.setToWaitChuli(this,"yes");
                        break;
                    case "2":
                        AppPrefs.setToWaitMeet(this,"yes");
                        break;
                    case "3":
                        AppPrefs.setToMeetClose(this,"yes");
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        syncUserInfo();
    }

}
