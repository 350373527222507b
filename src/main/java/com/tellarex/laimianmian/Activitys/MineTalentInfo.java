/*
 * Job seeker's basic-info screen: it reloads the resume summary on every resume and lets the user
 * change avatar, gender, birthday and join year. Every server call packs its parameters into a
 * map, serializes it with Gson and posts it as one "data" form field, using the token and resumeId
 * that initViews reads from AppPrefs. Avatar changes come either from four bundled default images
 * or from a gallery pick that passes through CropHeadImgActivity, and both end in an ImageUploader
 * upload. Date choices use bottom popups of LoopView wheels whose listeners share single-element
 * arrays as mutable selection slots.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bbk.lling.camerademo.CropHeadImgActivity;
import com.google.gson.Gson;
import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.ImageUploader;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基本信息（求职者）
 */
public class MineTalentInfo extends SignalBaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Popups are kept in fields so listeners and onActivityResult can dismiss them later.
     */
    PopupWindow yearPopup;
    PopupWindow datePopup;
    PopupWindow avatarPopup;
    RadioButton maleButton;
    RadioButton femaleButton;
    TextView nameText;
    View mottoArrow;
    TextView birthDayText;
    TextView birthYearText;
    CircularImageView avatarImage;
    /**
     * token and resumeId are reread from AppPrefs by initViews each time the screen resumes.
     */
    String token;
    int resumeId;
    Gson gson = new Gson();
    /**
     * Backing list for the join-year wheel; cleared and rebuilt each time that picker opens.
     */
    List<String> yearItems = new ArrayList<>();

    /**
     * Submits the uploaded picture's URL; TalentAvatarSaveCallback shows and stores it.
     */
    void uploadAvatar(String url) {
        // Parameters go out as one JSON string in the "data" field, the same format as the other
        // requests here.
        Map m = new HashMap();
        m.put("token", token);
        m.put("imgUrl", url);
        m.put("uploadType", "1");
        m.put("version", "" + AppPrefs.getVersionCode(this));
        OkHttpUtils.post()
                .url(ApiUrls.updateUserImg)
                .addParams("data", gson.toJson(m))
                .build()
                .execute(new TalentAvatarSaveCallback(this, url));
    }

    /**
     * Maps one of the four default-avatar buttons to its asset file name and uploads that file.
     */
    void chooseDefaultAvatar(int viewId) {
        String photoName = null;
        if (R.id.item_picker_1 == viewId) {
            photoName = "default_headimg1.png";
        } else if (R.id.item_picker_2 == viewId) {
            photoName = "default_headimg2.png";
        } else if (R.id.item_picker_3 == viewId) {
            photoName = "default_headimg3.png";
        } else if (R.id.item_picker_4 == viewId) {
            photoName = "default_headimg4.png";
        }
        String pn = ImageUploader.MEDIA_DIR + photoName;
        // Assets are copied to MEDIA_DIR only when the chosen file is missing, so later picks
        // reuse the copy on disk.
        if (!new File(pn).exists()) {
            ImageUploader.copyAssetsTo(this, "default_image", ImageUploader.MEDIA_DIR);
        }
        // Uploads from the path just checked or filled, with TalentUpdateListener as the listener
        // given to ImageUploader.
        ImageUploader.uploadFile(this, pn, new TalentUpdateListener(this));
    }

    /**
     * Asks the server for the resume's base info; TalentInfoCallback handles the reply.
     */
    void fetchResumeInfo() {
        Map m = new HashMap();
        m.put("resumeId", resumeId);
        m.put("token", token);
        m.put("version", "" + AppPrefs.getVersionCode(this));
        OkHttpUtils.post()
                .url(ApiUrls.writeResumeBaseInfo)
                .addParams("data", gson.toJson(m))
                .build()
                .execute(new TalentInfoCallback(this));
    }

    /**
     * Sends 0 for male and 1 for female, as chosen in onCheckedChanged, converted to a string.
     */
    private void updateSex(int sex) {
        Map m = new HashMap();
        m.put("resumeId", resumeId);
        m.put("token", token);
        m.put("sex", "" + sex);
        m.put("version", "" + AppPrefs.getVersionCode(this));
        OkHttpUtils.post()
                .url(ApiUrls.updateResumeSex)
                .addParams("data", gson.toJson(m))
                .build()
                .execute(new TalentGenderUpdateCallback(this));
    }

    void initViews() {
        // Read here rather than in onCreate, so each resume uses the values currently saved in
        // AppPrefs.
        token = AppPrefs.getToken(this);
        resumeId = AppPrefs.getResumeId(this);

        // Every row except the back button shares this activity's onClick, which tells them apart
        // by view id.
        findViewById(R.id.talent_title_back).setOnClickListener(new TalentCloseListener(this));
        findViewById(R.id.talent_portrait_layout).setOnClickListener(this);
        findViewById(R.id.talent_name_layout).setOnClickListener(this);
        findViewById(R.id.talent_birthday_layout).setOnClickListener(this);
        findViewById(R.id.talent_join_layout).setOnClickListener(this);
        findViewById(R.id.talent_motto_layout).setOnClickListener(this);
        avatarImage = (CircularImageView) findViewById(R.id.talent_portrait_img);
        nameText = (TextView) findViewById(R.id.talent_name_text);
        birthDayText = (TextView) findViewById(R.id.talent_birthday_text);
        birthYearText = (TextView) findViewById(R.id.talent_join_text);
        mottoArrow = findViewById(R.id.talent_motto_arrow);
        maleButton = (RadioButton) findViewById(R.id.talent_rb_male);
        femaleButton = (RadioButton) findViewById(R.id.talent_rb_female);
    }

    private PopupWindow showPopup(View layout) {
        // A focusable, full-width popup sized to its content and pinned to the bottom of the
        // window.
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // PopupWindow only dismisses on outside touches when a background drawable is set, so an
        // empty BitmapDrawable is supplied.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup;
    }

    private void showAvatarPicker() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popwindow_photo_settle, null);
        // Each default-avatar button gets its own TalentOptionPickListener bound to this activity.
        layout.findViewById(R.id.item_picker_1).setOnClickListener(new TalentOptionPickListener(this));
        layout.findViewById(R.id.item_picker_2).setOnClickListener(new TalentOptionPickListener(this));
        layout.findViewById(R.id.item_picker_3).setOnClickListener(new TalentOptionPickListener(this));
        layout.findViewById(R.id.item_picker_4).setOnClickListener(new TalentOptionPickListener(this));
        // The gallery option goes to this activity's onClick, which starts request 0.
        layout.findViewById(R.id.photo_from_pick).setOnClickListener(this);
        layout.findViewById(R.id.photo_dismiss).setOnClickListener(new TalentDismissListener(this));
        // TalentToggleListener is given the options layout, the content layout and the
        // change-button text so it can act on them.
        layout.findViewById(R.id.picker_icon_layout).setOnClickListener(new TalentToggleListener(this,
                (LinearLayout) layout.findViewById(R.id.photo_options_layout),
                (LinearLayout) layout.findViewById(R.id.content_layout),
                (TextView) layout.findViewById(R.id.btn_change)));
        // Stored so onActivityResult can dismiss it once cropping returns.
        avatarPopup = showPopup(layout);
    }

    private void showBirthdayPicker() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popwindow_talent_birthday, null);
        LoopView yearView = (LoopView) layout.findViewById(R.id.loopview_year);
        LoopView monthView = (LoopView) layout.findViewById(R.id.loopview_month);
        LoopView dayView = (LoopView) layout.findViewById(R.id.loopview_day);
        ArrayList<String> years = new ArrayList<>();
        ArrayList<String> months = new ArrayList<>();
        ArrayList<String> febDays = new ArrayList<>();
        ArrayList<String> febLeapDays = new ArrayList<>();
        ArrayList<String> days30 = new ArrayList<>();
        ArrayList<String> days31 = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from 60 to 16 years before the current one, 45 entries, each with a 年 suffix.
        for (int i = thisYear - 60; i <= thisYear - 16; i++) {
            years.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            // Months are zero-padded to two digits, so 3 becomes "03月".
            months.add((i < 10 ? "0" : "") + i + "月");
        }
        // One loop builds all four day lists; each shorter list is a prefix of days31, so index i
        // names the same day in every list.
        for (int i = 1; i <= 31; i++) {
            String day = (i < 10 ? "0" : "") + i + "日";
            if (i <= 28) febDays.add(day);
            if (i <= 29) febLeapDays.add(day);
            if (i <= 30) days30.add(day);
            days31.add(day);
        }
        // Single-element arrays act as mutable slots that the listener objects write and the
        // confirm listener reads later.
        String[] year = new String[1];
        String[] month = new String[1];
        String[] day = new String[1];
        boolean[] leapYear = new boolean[1];
        yearView.setItems(years);
        yearView.setNotLoop();
        yearView.setListener(new YearSelectListener(this, year, years, leapYear));
        monthView.setItems(months);
        monthView.setNotLoop();
        // The month listener receives dayView, all four day lists and the leapYear slot, which the
        // year listener also holds.
        monthView.setListener(new MonthSelectListener(this, month, months, leapYear, dayView, febDays, febLeapDays, days31, days30, day));
        // The day wheel starts with 31 days, before any month is chosen.
        dayView.setItems(days31);
        dayView.setNotLoop();
        dayView.setListener(new ItemSelectListener(this, day, days31));
        layout.findViewById(R.id.birthday_cancel).setOnClickListener(new PickerDismissClickListener(this));
        // The confirm listener gets days31 rather than the list on screen, plus a fresh empty map
        // for its request.
        layout.findViewById(R.id.birthday_confirm).setOnClickListener(
                new BirthDateSaveListener(this, year, years, month, months, day, days31, new HashMap()));
        datePopup = showPopup(layout);
    }

    private void showJoinYearPicker() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popwindow_talent_join_year, null);
        LoopView yearView = (LoopView) layout.findViewById(R.id.loopview_join_year);
        yearItems.clear();
        yearItems.add("应届生");
        yearItems.add("在校生");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years count down from the current one for 41 entries after the two fixed labels, 43
        // items in all.
        for (int i = thisYear; i >= thisYear - 40; i--) {
            yearItems.add(i + "年");
        }
        String[] selected = new String[1];
        yearView.setItems(yearItems);
        yearView.setNotLoop();
        yearView.setListener(new OptionSelectListener(this, selected));
        // The request map is prefilled with resumeId, token and version and handed to
        // JoinDateClickListener with the selection slot.
        Map m = new HashMap();
        m.put("resumeId", resumeId);
        m.put("token", token);
        m.put("version", "" + AppPrefs.getVersionCode(this));
        layout.findViewById(R.id.join_year_cancel).setOnClickListener(new DialogDismissClickListener(this));
        layout.findViewById(R.id.join_year_confirm).setOnClickListener(new JoinDateClickListener(this, selected, m));
        yearPopup = showPopup(layout);
    }

    @Override
    public void onClick(View v) {
        // photo_from_pick lives in the avatar popup, not the main layout, and reaches this switch
        // because showAvatarPicker registered this activity on it.
        switch (v.getId()) {
            case R.id.talent_portrait_layout:
                showAvatarPicker();
                break;
            case R.id.talent_name_layout:
                startActivity(new Intent(this, PersonNamePage.class));
                break;
            case R.id.talent_birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.talent_join_layout:
                showJoinYearPicker();
                break;
            case R.id.talent_motto_layout:
                startActivity(new Intent(this, PersonMotto.class));
                break;
            case R.id.photo_from_pick:
                Intent pick = new Intent(Intent.ACTION_PICK, null);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, 0);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id sends nothing.
        switch (checkedId) {
            case R.id.talent_rb_male:
                updateSex(0);
                break;
            case R.id.talent_rb_female:
                updateSex(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK go to super; an OK result with any other request code is
        // dropped.
        if (Activity.RESULT_OK == resultCode) {
            if (0 == requestCode) {
                Uri uri = data.getData();
                // A null Uri from the picker ends the flow with no crop step.
                if (uri != null) {
                    Intent intent = new Intent(this, CropHeadImgActivity.class);
                    intent.setData(uri);
                    // The cropped result comes back as request 1 carrying a "file_path" extra.
                    startActivityForResult(intent, 1);
                }
            } else if (1 == requestCode) {
                // avatarPopup was set by showAvatarPicker before the gallery opened, so it exists
                // here.
                avatarPopup.dismiss();
                ImageUploader.uploadFile(this, data.getStringExtra("file_path"), new TalentRefreshListener(this));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are not looked up here; initViews in onResume does that.
        setContentView(R.layout.mine_talent_info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from PersonNamePage or PersonMotto reloads the resume
        // info.
        initViews();
        fetchResumeInfo();
    }
}
