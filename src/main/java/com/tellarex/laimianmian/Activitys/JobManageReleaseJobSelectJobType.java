/*
 * Lets the user pick a job type from a three-level category tree served by one endpoint, where pId
 * names the parent and level the depth. onCreate loads the top level with pId "0" and level 1.
 * showCategoryPopup opens a full-screen popup for a chosen top id and loads its second level,
 * loadSubCategories loads the third level under a second-level id, and saveJobType posts the
 * chosen leaf id. Each load first replaces its list field with an empty list, and every callback
 * receives this activity.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JobManageReleaseJobSelectJobType extends SignalBaseActivity {
    private ImageView backButton;
    private RelativeLayout backLayout;
    RecyclerView categoryRecycler;
    private TextView anchorText;
    PopupWindow categoryPopup;
    RecyclerView popupMidRecycler;
    RecyclerView popupSubRecycler;
    /**
     * One list per level; each starts empty again on every load of its level.
     */
    ArrayList topCategoryList;
    ArrayList midCategoryList;
    ArrayList subCategoryList;


    /**
     * mId is a second-level id; the request asks for its level "3" children.
     */
    void loadSubCategories(String mId) {
        // dig out third job category
        subCategoryList = new ArrayList();
        // put api call params
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(this));
        param.put("pId", mId);
        param.put("level", "3");
        param.put("version", AppPrefs.getVersionCode(this) + "");
        String paramJson = new Gson().toJson(param);
        // call api
        OkHttpUtils.post()
                .url(ApiUrls.publishJobType)
                .addParams("data", paramJson)
                .build()
                .execute(new ThirdJobTypeListCallback(this));
    }

    /**
     * Posts the chosen leaf id as jobTypeId together with the job and company ids from AppPrefs.
     * The name is not part of the request and is only handed to SaveJobTypeCallback.
     */
    void saveJobType(String subId, String name) {
        // post params
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", AppPrefs.getToken(this));
        param.put("jobId", AppPrefs.getJobId(this));
        param.put("companyId", AppPrefs.getComId(this) + "");
        param.put("jobTypeId", subId);
        param.put("version", AppPrefs.getVersionCode(this) + "");
        String paramJson = new Gson().toJson(param);
        OkHttpUtils.post()
                .url(ApiUrls.savePublishJobType)
                .addParams("data", paramJson)
                .build()
                .execute(new SaveJobTypeCallback(this, name));
    }

    /**
     * Pops up the second and third job categories for user to select
     * @param topId id of the selected first category
     */
    void showCategoryPopup(String topId) {
        // first job category selected, display second and third category
        View popupView = LayoutInflater.from(this).inflate(R.layout.alert_job_type, null);
        // A new popup is built on every call and covers the screen both ways; the third
        // constructor argument makes it focusable.
        categoryPopup = new PopupWindow(
                popupView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                true);
        categoryPopup.setContentView(popupView);
        // bind second and third category recycler views
        popupMidRecycler = (RecyclerView) popupView.findViewById(R.id.jobt_mid_recycler);
        popupSubRecycler = (RecyclerView) popupView.findViewById(R.id.jobt_sub_recycler);
        // bind buttons
        TextView cancelBtn = (TextView) popupView.findViewById(R.id.jobt_alert_cancel);
        TextView confirmBtn = (TextView) popupView.findViewById(R.id.jobt_alert_confirm);
        // add click listener
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss popup
                categoryPopup.dismiss();
            }
        });
        // Confirm, like cancel, only dismisses the popup; the type is saved through saveJobType,
        // not here.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss popup
                categoryPopup.dismiss();
            }
        });
        // dismiss on outside touch
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.setFocusable(true);
        // A background drawable, even one without a bitmap, is what lets outside touches close the
        // popup on older Android versions.
        categoryPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        categoryPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // load second categories and display
        loadMidCategories(topId);
        // display popup
        categoryPopup.showAtLocation(anchorText, Gravity.NO_GRAVITY, 0, 2);
    }

    /**
     * showCategoryPopup calls this before showing the popup, so the second-level request is
     * already started when the popup appears.
     */
    private void loadMidCategories(String topId) {
        // dig out 2nd job category
        midCategoryList = new ArrayList();
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(this));
        param.put("pId", topId);
        param.put("level", "2");
        param.put("version", AppPrefs.getVersionCode(this) + "");
        String paramJson = new Gson().toJson(param);
        // call api
        OkHttpUtils.post()
                .url(ApiUrls.publishJobType)
                .addParams("data", paramJson)
                .build()
                .execute(new SecondJobTypeListCallback(this));
    }

    /**
     * Get the first job type list from server
     */
    private void loadTopCategories() {
        // dig out first job category
        topCategoryList = new ArrayList();
        // put api call params
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(this));
        // pId "0" with level "1" asks for the roots of the tree.
        param.put("pId", "0");
        param.put("level", "1");
        param.put("version", AppPrefs.getVersionCode(this) + "");
        String paramJson = new Gson().toJson(param);
        // call api
        OkHttpUtils.post()
                .url(ApiUrls.publishJobType)
                .addParams("data", paramJson)
                .build()
                .execute(new JobTypeListCallback(this));
    }

    private void initViews() {
        // anchorText serves as the parent view that showCategoryPopup passes to showAtLocation,
        // which with NO_GRAVITY places the popup 2 pixels below the window's top-left corner.
        anchorText = (TextView)findViewById(R.id.jobt_anchor);
        backLayout = (RelativeLayout)findViewById(R.id.jobt_back_layout);
        backButton = (ImageView)findViewById(R.id.jobt_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        categoryRecycler = (RecyclerView) findViewById(R.id.jobt_top_recycler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_manage_release_job_select_job_type);
        // The top categories are requested once, at create; the lower levels load on demand.
        initViews();
        // load top category
        loadTopCategories();
    }
}
