/*
 * Robolectric tests for the boss's job-publishing flow: the release form plus its job-type,
 * address, description and company-card screens, all run against the test backend's store. Each
 * sub-screen is built as its own activity and saves its part on its own. The address screen, for
 * example, writes prefs and a jobs row. The form then picks the saved parts up after a pause and
 * resume. The helpers drive LoopView wheels, the form's picker popup and RecyclerView checkboxes
 * the way a user would, and wait for the backend's answers in between. Most tests begin with
 * CompanyInfoActivityTest.bossWithCompany() so that a signed-in boss with a company exists.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class JobManageReleaseJobTest {

    /** Moves the wheel to the row and lifts the finger there, as a tap on the wheel does. */
    static void pick(LoopView wheel, int row) {
        wheel.setCurrentPosition(row);
        long now = SystemClock.uptimeMillis();
        // The touch lands at x 10, halfway down the wheel's laid-out height.
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * The options list is passed as a Supplier because the form assigns it only when its answer
     * arrives. Reading the field once up front would keep the old null. After the row is set,
     * confirm is pressed and the helper waits for the popup to close.
     */
    private static void choose(JobManageReleaseJob form, int row, java.util.function.Supplier<List<String>> options, int index) {
        form.findViewById(row).performClick();
        Screens.waitFor(() -> options.get() != null && !options.get().isEmpty());
        ((LoopView) form.pickerPopup.getContentView().findViewById(R.id.lsbox_loopview)).setCurrentPosition(index);
        form.pickerPopup.getContentView().findViewById(R.id.lsbox_confirm).performClick();
        Screens.waitFor(() -> !form.pickerPopup.isShowing());
    }

    /**
     * getChildAt takes an index among laid-out children. It matches the adapter position only
     * while the list sits at its top, which holds for these short lists.
     */
    private static void tapItem(RecyclerView list, int position) {
        ((SelectItemHolder) list.getChildViewHolder(list.getChildAt(position))).checkBox.performClick();
    }

    /**
     * A filled district list means all three wheels have loaded down to the last level.
     */
    private static JobManageRealeaseJobAddress openAddress() {
        JobManageRealeaseJobAddress address = Robolectric.buildActivity(JobManageRealeaseJobAddress.class).setup().get();
        Screens.waitFor(() -> address.districts != null && !address.districts.isEmpty());
        return address;
    }

    private static void saveAddress(String text) {
        JobManageRealeaseJobAddress address = openAddress();
        // Province row 2 has exactly two cities, and city row 1 has a district named 福田区. These
        // rows depend on the order of the backend's region data.
        pick(address.provinceView, 2);
        Screens.waitFor(() -> address.cities.size() == 2);
        pick(address.cityView, 1);
        Screens.waitFor(() -> address.districts.contains("福田区"));
        // The district is found by name rather than by row, so only its presence matters and not
        // its place in the list.
        address.districtView.setCurrentPosition(address.districts.indexOf("福田区"));
        ((EditText) address.findViewById(R.id.editTextView_customAddress)).setText(text);
        address.findViewById(R.id.customAddress_save).performClick();
        // Save finishes the screen only when the address text is not empty (see
        // anEmptyAddressIsRefused).
        Screens.waitFor(address::isFinishing);
    }

    @Test
    public void aCompletedFormPublishesTheJobAndTheJobListShowsIt() {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        company.addProperty("shortName", "来面面");
        ActivityController<JobManageReleaseJob> controller = Robolectric.buildActivity(JobManageReleaseJob.class).setup();
        JobManageReleaseJob form = controller.get();
        // The form must show the company's short name before any choice is made, otherwise it is
        // not yet bound to the company.
        Screens.waitFor(() -> "来面面".contentEquals(form.comInfoText.getText()));

        choose(form, R.id.cjob_salary_layout, () -> form.salaryOptions, 3);
        choose(form, R.id.cjob_experience_layout, () -> form.experienceOptions, 2);
        // The education picker opens from the row with id cjob_com_info_layout.
        choose(form, R.id.cjob_com_info_layout, () -> form.educationOptions, 1);
        // Row 3 of the salary options is shown as 8-10.
        assertEquals("8-10", form.salaryText.getText().toString());

        JobManageReleaseJobSelectJobType types = Robolectric.buildActivity(JobManageReleaseJobSelectJobType.class).setup().get();
        // The chooser is driven through three levels. The top level has three categories; the
        // first opens a middle list of two rows, and the second of those opens two sub-rows.
        // Tapping a sub-row picks the type and finishes the chooser.
        Screens.waitFor(() -> types.categoryRecycler.getChildCount() == 3);
        tapItem(types.categoryRecycler, 0);
        Screens.waitFor(() -> types.popupMidRecycler != null && types.popupMidRecycler.getChildCount() == 2);
        tapItem(types.popupMidRecycler, 1);
        Screens.waitFor(() -> types.popupSubRecycler.getChildCount() == 2);
        tapItem(types.popupSubRecycler, 0);
        Screens.waitFor(types::isFinishing);

        saveAddress("科技园1号");
        JobManageRealeaseJobDescribe describe = Robolectric.buildActivity(JobManageRealeaseJobDescribe.class).setup().get();
        ((EditText) describe.findViewById(R.id.descriptionInput)).setText("负责安卓客户端开发");
        describe.findViewById(R.id.saveButton).performClick();
        Screens.waitFor(describe::isFinishing);

        // Pausing and resuming the form lets it pick up what the type, address and description
        // screens saved before the job type is read back.
        controller.pause().resume();
        assertEquals("Android", form.jobTypeText.getText().toString());
        // A complete form publishes on submit, then finishes with the success toast.
        form.findViewById(R.id.cjob_submit).performClick();
        Screens.waitFor(form::isFinishing);
        assertEquals("发布职位成功", ShadowToast.getTextOfLatestToast());

        List<JsonObject> jobs = AppUnderTest.backend.store.table("jobs");
        assertEquals(1, jobs.size());
        JsonObject job = jobs.get(0);
        // The stored job carries its statusName as well as the chosen tags.
        assertEquals("正在招聘", job.get("statusName").getAsString());
        // Seven fields are joined into one list string, so a single failure shows every field that
        // differs. 121 and 4403 are the stored ids of the chosen type and city.
        assertEquals("[8-10, 1-3年, 本科, 121, 科技园1号, 4403, 负责安卓客户端开发]", java.util.Arrays.asList(job.get("salaryTagName").getAsString(),
                job.get("expTagName").getAsString(), job.get("eduTagName").getAsString(), job.get("jobTypeId").getAsString(),
                job.get("address").getAsString(), job.get("cityId").getAsString(), job.get("jobDescribe").getAsString()).toString());

        JobManageActivity list = Robolectric.buildActivity(JobManageActivity.class).setup().get();
        Screens.waitFor(() -> list.listView.getAdapter() != null);
        // The managed job list must show exactly the one job just published.
        assertEquals(1, list.listView.getAdapter().getCount());
    }

    @Test
    public void theAddressWheelsLoadProvincesCitiesAndDistrictsAndTheSavedAddressComesBackWithItsCityOnTheJobPage() {
        CompanyInfoActivityTest.bossWithCompany();
        saveAddress("科技园1号");
        assertEquals("科技园1号", AppPrefs.getJobAddress(RuntimeEnvironment.getApplication()));
        JsonObject job = AppUnderTest.backend.store.table("jobs").get(0);
        // Saving an address on its own already creates the job row. The province, city and
        // district ids are joined here with slashes.
        assertEquals("44/4403/440304", job.get("provinceId").getAsString() + "/" + job.get("cityId").getAsString() + "/" + job.get("areaId").getAsString());

        JobManageRealeaseJobAddress again = openAddress();
        Screens.waitFor(() -> again.districts.contains("福田区"));
        // Reopening the screen restores the wheels to the saved province and city, and the text
        // field to the saved address.
        assertEquals("广东省", again.provinces.get(again.provinceView.getSelectedItem()));
        assertEquals("深圳市", again.cities.get(again.cityView.getSelectedItem()));
        assertEquals("科技园1号", again.addressView.getText().toString());

        JobInfoPage page = Robolectric.buildActivity(JobInfoPage.class, new android.content.Intent(RuntimeEnvironment.getApplication(), JobInfoPage.class)
                .putExtra("jobId", job.get("jobId").getAsString())).setup().get();
        // The job page shows the saved city name with a leading #.
        Screens.waitFor(() -> "#深圳市".contentEquals(page.jobAddressText.getText()));
    }

    @Test
    public void anEmptyAddressIsRefused() {
        CompanyInfoActivityTest.bossWithCompany();
        JobManageRealeaseJobAddress address = openAddress();
        address.findViewById(R.id.customAddress_save).performClick();
        // An empty address gets the toast and the screen stays open.
        assertEquals("具体地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());
    }

    @Test
    public void submittingWithoutAJobTypeIsRefused() {
        CompanyInfoActivityTest.bossWithCompany();
        JobManageReleaseJob form = Robolectric.buildActivity(JobManageReleaseJob.class).setup().get();
        form.findViewById(R.id.cjob_submit).performClick();
        // With no job type chosen, submit only shows the toast, and the jobs table stays empty.
        assertEquals("请选择职位类型", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppUnderTest.backend.store.table("jobs").size());
    }

    @Test
    public void theJobNameRowOpensTheJobTypeChooser() {
        CompanyInfoActivityTest.bossWithCompany();
        JobManageReleaseJob form = Robolectric.buildActivity(JobManageReleaseJob.class).setup().get();
        // The row with id cjob_welfare_layout is the one that starts the job-type chooser.
        form.findViewById(R.id.cjob_welfare_layout).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(form).getNextStartedActivity();
        // The null check makes a missing start fail as a clear assertion rather than a
        // NullPointerException.
        assertEquals(JobManageReleaseJobSelectJobType.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void editingAJobFillsTheFormFromTheStoredJob() {
        CompanyInfoActivityTest.bossWithCompany();
        saveAddress("科技园1号");
        String jobId = AppUnderTest.backend.store.table("jobs").get(0).get("jobId").getAsString();
        Context context = RuntimeEnvironment.getApplication();
        JobManageReleaseJob form = Robolectric.buildActivity(JobManageReleaseJob.class,
                new android.content.Intent(context, JobManageReleaseJob.class).putExtra("editJobid", jobId)).setup().get();
        // The form writes the job id into prefs when it loads the job named by editJobid. Waiting
        // for that id marks the load as done.
        Screens.waitFor(() -> jobId.equals(AppPrefs.getJobId(context)));
        assertEquals("科技园1号", AppPrefs.getJobAddress(context));
    }

    @Test
    public void theCompanyCardShowsShortNameIndustryAndScale() {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        company.addProperty("shortName", "来面面");
        company.addProperty("industryName", "互联网");
        company.addProperty("scaleName", "20-99人");
        JobManageReleaseJobComInfo card = Robolectric.buildActivity(JobManageReleaseJobComInfo.class).setup().get();
        // The card's view names don't match what they show: companyAddressText holds the short
        // name, companyNameText the industry and companyIntroText the scale.
        Screens.waitFor(() -> "来面面".contentEquals(card.companyAddressText.getText()));
        assertEquals("互联网", card.companyNameText.getText().toString());
        assertEquals("20-99人", card.companyIntroText.getText().toString());
    }

    @Test
    public void anUnknownTokenShowsTheCompanyFailureToast() {
        // A token the backend does not know makes the company request fail, so only the failure
        // toast appears.
        AppPrefs.setToken(RuntimeEnvironment.getApplication(), "expired");
        Robolectric.buildActivity(JobManageReleaseJobComInfo.class).setup();
        Screens.waitFor(() -> "获取公司信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDescriptionForAnUnknownJobIsRefusedWithTheFailureToast() {
        CompanyInfoActivityTest.bossWithCompany();
        // No stored job has this release id. The save is refused with the network toast, the
        // screen stays open and no job row appears.
        AppPrefs.setRealeaseJobId(RuntimeEnvironment.getApplication(), "99999");
        JobManageRealeaseJobDescribe describe = Robolectric.buildActivity(JobManageRealeaseJobDescribe.class).setup().get();
        ((EditText) describe.findViewById(R.id.descriptionInput)).setText("负责安卓客户端开发");
        describe.findViewById(R.id.saveButton).performClick();
        Screens.waitFor(() -> "保存职位描述失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(describe.isFinishing());
        assertEquals(0, AppUnderTest.backend.store.table("jobs").size());
    }
}
