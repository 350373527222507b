/*
 * Shows a company profile form whose rows open editor screens, picker popups or an image flow, and
 * sends scale, stage and logo changes to the server as they are chosen. onCreate and every
 * onResume call loadCompanyInfo, whose AuthStatusCallback gets this activity. updateViewsEnabled
 * binds the row views and enables or disables them by a status code. Every row click first needs a
 * stored company id other than 0. Scale and stage share a bottom popup layout with a LoopView,
 * whose names and ids sit in package-private fields. The logo goes through pick, crop, upload and
 * save steps. Each request posts a JSON map as one form field named data.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bbk.lling.camerademo.CropHeadImgActivity;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.ImageUploader;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompanyInfoActivity extends SignalBaseActivity implements View.OnClickListener{

    private ImageView backButton;


    private TextView saveButton;

    /**
     * These row fields stay null until updateViewsEnabled assigns them; only backButton is set in
     * onCreate.
     */
    RelativeLayout nameLayout;
    ImageView nameIcon;

    private RelativeLayout shortNameLayout;
    TextView shortNameText;

    private RelativeLayout industryLayout;
    TextView industryText;

    private RelativeLayout scaleLayout;
    TextView scaleText;

    private RelativeLayout stageLayout;
    TextView stageText;

    private RelativeLayout logoLayout;
    ImageView logoImage;
    TextView logoText;


    private RelativeLayout webLayout;
    TextView webText;

    RelativeLayout addressLayout;
    ImageView addressIcon;
    TextView addressText;

    private RelativeLayout jobLayout;
    TextView positionText;

    private RelativeLayout featureLayout;
    ImageView featureIcon;
    TextView featureText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyinfo);
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new CompanyInfoCloseListener(this));

        // onResume also calls loadCompanyInfo, so on first start the request goes out twice.
        loadCompanyInfo();
    }

    /**
     * Looks up every row and attaches this activity as their click handler each time it runs, so
     * it can be called again with a new status. With any status other than 0 or -1, four rows are
     * disabled, but the job row keeps whatever state it had. The logo, website, address and
     * feature rows are never toggled. A disabled row gets no clicks, so onClick never sees it. The
     * save button gets its listener only here, so validateAndSave cannot run before the fields it
     * reads are assigned.
     */
    void updateViewsEnabled(int status) {
        saveButton = (TextView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        nameLayout = (RelativeLayout) findViewById(R.id.name_info);
        nameIcon = (ImageView) findViewById(R.id.name_arrow);
        shortNameLayout = (RelativeLayout) findViewById(R.id.simply_info);
        shortNameText = (TextView) findViewById(R.id.simply);
        shortNameLayout.setOnClickListener(this);
        industryLayout = (RelativeLayout) findViewById(R.id.industry);
        industryText = (TextView) findViewById(R.id.industry_text);
        industryLayout.setOnClickListener(this);
        scaleLayout = (RelativeLayout) findViewById(R.id.scale_info);
        scaleText = (TextView) findViewById(R.id.scale_text);
        scaleLayout.setOnClickListener(this);
        stageLayout = (RelativeLayout) findViewById(R.id.stage_info);
        stageText = (TextView) findViewById(R.id.stage_text);
        stageLayout.setOnClickListener(this);
        logoLayout = (RelativeLayout) findViewById(R.id.head_info);
        logoText = (TextView) findViewById(R.id.head_text);
        logoImage = (ImageView) findViewById(R.id.head_logo);
        logoLayout.setOnClickListener(this);
        webLayout = (RelativeLayout) findViewById(R.id.website_info);
        webText = (TextView) findViewById(R.id.website_text);
        webLayout.setOnClickListener(this);
        addressLayout = (RelativeLayout) findViewById(R.id.address_info);
        addressText = (TextView) findViewById(R.id.address_text);
        addressIcon = (ImageView) findViewById(R.id.address_arrow);
        jobLayout = (RelativeLayout) findViewById(R.id.job_info);
        positionText = (TextView) findViewById(R.id.job_text);
        jobLayout.setOnClickListener(this);
        featureLayout = (RelativeLayout) findViewById(R.id.todo_info);
        featureIcon = (ImageView) findViewById(R.id.todo_arrow);
        featureText = (TextView) findViewById(R.id.todo_text);
        featureLayout.setOnClickListener(this);

        // Editing is allowed only for status 0 or -1
        if (status == 0 || status == -1) {
            shortNameLayout.setEnabled(true);
            industryLayout.setEnabled(true);
            scaleLayout.setEnabled(true);
            stageLayout.setEnabled(true);
            jobLayout.setEnabled(true);
        }
        else {
            shortNameLayout.setEnabled(false);
            industryLayout.setEnabled(false);
            scaleLayout.setEnabled(false);
            stageLayout.setEnabled(false);
        }
    }

    /**
     * Every row except save first checks for a stored company id; 0 means there is none yet, and
     * the toast asks for the full company name first. Otherwise the row opens its editor screen, a
     * picker popup or the gallery.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:{
                //校验
                validateAndSave();

                break;
            }
            case R.id.simply_info:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent shortNameIntent = new Intent(this, CompanyInfoShortName.class);
                    startActivity(shortNameIntent);
                }

                break;
            }
            case R.id.industry:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(this, CompanyInfoIndustry.class);
                    startActivity(intent);
                }

                break;
            }
            case R.id.scale_info:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    showScalePicker();
                }

                break;
            }
            case R.id.stage_info:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    showStagePicker();
                }

                break;
            }

            // The gallery pick uses request code 0, and onActivityResult passes the chosen image
            // on to cropping.
            case R.id.head_info:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    //公司LOGO
                    startActivityForResult(new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            0);
                }

                break;
            }

            case R.id.website_info:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    //公司网址
                    Intent webIntent = new Intent(this, CompanyInfoComWeb.class);
                    startActivity(webIntent);
                }

                break;
            }

            case R.id.job_info:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    //公司职位
                    Intent jobIntent = new Intent(this, CompanyInfoMyJob.class);
                    startActivity(jobIntent);
                }


                break;
            }

            case R.id.todo_info:{
                if (AppPrefs.getComId(this) == 0) {
                    Toast.makeText(this, "请先填写公司全称", Toast.LENGTH_SHORT).show();
                }
                else {
                    //公司特色
                    Intent featureIntent = new Intent(this, CompanyInfoFeature.class);
                    startActivity(featureIntent);
                }


                break;
            }

            default:{

            }
        }
    }

    @Override
    protected void onResume() {
        // Fetches the company data again each time the screen returns to the foreground, for
        // example after an editor screen opened from onClick closes.
        super.onResume();

        loadCompanyInfo();
    }

    /**
     * Checks the fields in form order and stops at the first missing one with a toast naming it.
     * The full name counts as filled only while nameIcon is shown on screen. Logo, website,
     * address and features are not checked. When every check passes, the screen simply closes;
     * nothing is sent from here.
     */
    private void validateAndSave() {
        if (!nameIcon.isShown()) {
            Toast.makeText(this, "请填写公司全称", Toast.LENGTH_SHORT).show();
        }
        else if (null == shortNameText.getText() || shortNameText.getText().equals("")) {
            Toast.makeText(this, "请填写公司简称", Toast.LENGTH_SHORT).show();
        }
        else if (null == industryText.getText() || industryText.getText().equals("")) {
            Toast.makeText(this, "请填写公司行业", Toast.LENGTH_SHORT).show();
        }
        else if (null == scaleText.getText() || scaleText.getText().equals("")) {
            Toast.makeText(this, "请填写公司规模", Toast.LENGTH_SHORT).show();
        }
        else if (null == stageText.getText() || stageText.getText().equals("")) {
            Toast.makeText(this, "请填写公司融资阶段", Toast.LENGTH_SHORT).show();
        }
        else if (null == positionText.getText() || positionText.getText().equals("")) {
            Toast.makeText(this, "请填写职位", Toast.LENGTH_SHORT).show();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The logo flow has two steps. Code 0 is the gallery pick, which is sent on to
        // CropHeadImgActivity under code 1. Code 1 carries the cropped file's path in the
        // file_path extra, and that path goes to uploadLogo. A null Uri from the gallery ends the
        // flow silently. Results that are not OK go to super.
        if (RESULT_OK == resultCode) {
            if (0 == requestCode) {
                Uri uri = data.getData();
                if (uri != null) {
                    Intent intent = new Intent(CompanyInfoActivity.this, CropHeadImgActivity.class);
                    intent.setData(uri);//传路径过去
                    startActivityForResult(intent, 1);//开启裁剪Activity
                }
            }
            else if (1 == requestCode) {
                String filePath = data.getStringExtra("file_path");
                uploadLogo(filePath);
            }

        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts the token, company id and version to ApiUrls.company, and CompanyBaseInfoCallback
     * handles the reply. comId goes into the map unconverted, so Gson writes it as a JSON number,
     * while version is sent as a string.
     */
    final void loadUserInfo() {
        Map dataMap = new HashMap<String, String>();

        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("comId", AppPrefs.getComId(this));
        dataMap.put("version", AppPrefs.getVersionCode(this)+ "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().url(ApiUrls.company).addParams("data", data).build()
                .execute(new CompanyBaseInfoCallback(this));
    }

    /**
     * Builds a new popup and an empty scaleIds map on every call, then starts loadScales so the
     * options come with the reply. The popup is focusable, full width and anchored to the bottom
     * of the window. Together with a background drawable, setOutsideTouchable lets a touch outside
     * the popup dismiss it. Cancel goes to ScalePopupDismissListener and OK goes to
     * LoopViewClickListener with the LoopView.
     */
    private void showScalePicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.almm_dialog_loop_package, null);
        scalePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        scalePopup.setContentView(view);

        scaleIds = new HashMap<String, Integer>();

        TextView title = (TextView) view.findViewById(R.id.loop_title);
        LoopView loopView = (LoopView) view.findViewById(R.id.loop_view);
        TextView cancelBtn = (TextView) view.findViewById(R.id.loop_cancel);
        TextView okBtn = (TextView) view.findViewById(R.id.loop_ok);

        title.setText("选择人员规模");

        cancelBtn.setOnClickListener(new ScalePopupDismissListener(this));
        okBtn.setOnClickListener(new LoopViewClickListener(this, loopView));

        loadScales(loopView);

        scalePopup.setOutsideTouchable(true);
        scalePopup.setBackgroundDrawable(new BitmapDrawable());

        View parentView = getWindow().getDecorView();
        scalePopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Carries the same payload as loadUserInfo, but goes to ApiUrls.bossAuth with
     * AuthStatusCallback.
     */
    private void loadCompanyInfo() {
        Map dataMap = new HashMap<String, String>();

        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("comId", AppPrefs.getComId(this));
        dataMap.put("version", AppPrefs.getVersionCode(this)+ "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().url(ApiUrls.bossAuth).addParams("data", data).build()
                .execute(new AuthStatusCallback(this));
    }

    /**
     * Resets scaleNames to an empty list before the request. Scales need only the token and
     * version, not a company id. ScaleListCallback receives this activity and the LoopView.
     */
    private void loadScales(LoopView loopView) {
        scaleNames = new ArrayList<String>();

        Map dataMap = new HashMap<String, String>();
        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("version", AppPrefs.getVersionCode(this) + "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().url(ApiUrls.loadScale).addParams("data", data).build()
                .execute(new ScaleListCallback(this, loopView));

    }

    /**
     * Maps the LoopView's selected index to a name through scaleNames, and that name to an id
     * through scaleIds, so both must hold matching entries. A name missing from scaleIds unboxes
     * null and throws a NullPointerException. For example, selected index 2 picks the third name;
     * if its id is 5, scaleId is sent as "5". SaveScaleCallback gets the LoopView along with the
     * reply.
     */
    void saveScale(LoopView loopView) {
        // 保存规模
        String selectText = scaleNames.get(loopView.getSelectedItem());
        int scaleId = scaleIds.get(selectText);

        Map dataMap = new HashMap<String, String>();

        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("scaleId", scaleId + "");
        dataMap.put("comId", AppPrefs.getComId(this));
        dataMap.put("version", AppPrefs.getVersionCode(CompanyInfoActivity.this) + "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().url(ApiUrls.updateComScale).addParams("data", data).build()
                .execute(new SaveScaleCallback(this, loopView));
    }

    /**
     * scaleNames must list names in the same order as the LoopView's items, because saveScale
     * indexes it by the selected position. These fields are package-private so other classes in
     * this package can reach them.
     */
    ArrayList<String> scaleNames;
    PopupWindow scalePopup;
    Map<String, Integer> scaleIds;

    /**
     * Posts the uploaded logo URL to ApiUrls.updateComLogo, and LogoUploadCallback handles the
     * reply. Package-private so other classes in this package can call it with that URL.
     */
    void saveLogo(String logoUrl) {
        //以下为更新logo
        Map dataMap = new HashMap<String, String>();

        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("companyLogo", logoUrl);
        dataMap.put("comId", AppPrefs.getComId(this));
        dataMap.put("version", AppPrefs.getVersionCode(this) + "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().url(ApiUrls.updateComLogo).addParams("data", data).build()
                .execute(new LogoUploadCallback(this));
    }

    /**
     * Works like loadScales but asks ApiUrls.loadAssets for the stage list; it resets stageNames
     * first and hands the LoopView to CompanyInfoStageLoadCallback.
     */
    private void loadStages(LoopView loopView) {
        stageNames = new ArrayList<String>();

        Map dataMap = new HashMap<String, String>();
        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("version", AppPrefs.getVersionCode(this) + "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().url(ApiUrls.loadAssets).addParams("data", data).build()
                .execute(new CompanyInfoStageLoadCallback(this ,loopView));
    }

    /**
     * Must list names in the LoopView's item order, because saveStage indexes it by the selected
     * position.
     */
    ArrayList<String> stageNames;

    /**
     * Sends the cropped file through ImageUploader, and CompanyResultCallback receives the result
     * together with this activity.
     */
    private void uploadLogo(String filePath) {
        ImageUploader.uploadFile(this, filePath, new CompanyResultCallback(this));
    }

    /**
     * Mirrors showScalePicker for funding stage, with its own popup and a fresh stageIds map.
     * Cancel goes to CancelClickListener and OK goes to CompanyInfoLoopClickListener.
     */
    private void showStagePicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.almm_dialog_loop_package, null);
        stagePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        stagePopup.setContentView(view);

        stageIds = new HashMap<String, Integer>();

        TextView title = (TextView) view.findViewById(R.id.loop_title);
        LoopView loopView = (LoopView) view.findViewById(R.id.loop_view);
        TextView cancelBtn = (TextView) view.findViewById(R.id.loop_cancel);
        TextView okBtn = (TextView) view.findViewById(R.id.loop_ok);

        title.setText("选择融资阶段");

        cancelBtn.setOnClickListener(new CancelClickListener(this));
        okBtn.setOnClickListener(new CompanyInfoLoopClickListener(this, loopView));

        loadStages(loopView);

        stagePopup.setOutsideTouchable(true);
        stagePopup.setBackgroundDrawable(new BitmapDrawable());

        View parentView = getWindow().getDecorView();
        stagePopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    PopupWindow stagePopup;
    /**
     * Name-to-id map read by saveStage; the selected name must have an entry here.
     */
    Map<String, Integer> stageIds;

    /**
     * Uses the same index-to-name-to-id lookup as saveScale, through stageNames and stageIds. The
     * id is sent as assetsId to ApiUrls.updateComAssets, and CompanyInfoStageSaveCallback gets the
     * LoopView.
     */
    void saveStage(LoopView loopView) {
        // 保存阶段
        String stageName = stageNames.get(loopView.getSelectedItem());
        int stageId = stageIds.get(stageName);

        Map dataMap = new HashMap<String, String>();

        dataMap.put("token", AppPrefs.getToken(this));
        dataMap.put("assetsId", stageId + "");
        dataMap.put("comId", AppPrefs.getComId(this));
        dataMap.put("version", AppPrefs.getVersionCode(this) + "");

        String data = new Gson().toJson(dataMap);
        OkHttpUtils.post().url(ApiUrls.updateComAssets).addParams("data", data).build()
                .execute(new CompanyInfoStageSaveCallback(this, loopView));
    }

}
