/*
 * Robolectric tests for JobSearchFragment's job filter popup, opened from the static filterBar of
 * the "找工作" screen. A seeker signs in and opens MainActivity. The tests wait for the job types,
 * districts and tag lists to load, then confirm or tick filters and check which jobs show up. Jobs
 * are seeded with hiringJob and made to miss the filter by changing jobTypeId or provinceId. A
 * boss sign-in must hide the bar altogether.
 */
package com.tellarex.laimianmian.home;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static com.tellarex.laimianmian.home.HomeFragmentTest.child;
import static com.tellarex.laimianmian.home.HomeFragmentTest.hiringJob;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The job filter popup of "找工作" (role 1). */
@RunWith(RobolectricTestRunner.class)
public class JobSearchFragmentTest {

    @Test
    public void filterSearchShowsOnlyTheMatchingJobs() {
        hiringJob("13900000001", "北京科技", "Java");
        // The Python job gets jobTypeId 112 and the Shanghai job provinceId "31", so only the
        // first job keeps the values hiringJob sets.
        JsonObject python = hiringJob("13900000002", "北京数据", "Python");
        python.addProperty("jobTypeId", 112);
        JsonObject shanghai = hiringJob("13900000003", "上海科技", "Java");
        shanghai.addProperty("provinceId", "31");
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobSearchFragment search = child(main, JobSearchFragment.class);
        assertEquals(View.VISIBLE, JobSearchFragment.filterBar.getVisibility());
        JobSearchFragment.filterBar.performClick();
        // Confirming before job types, districts and the third tag list have loaded would search
        // with incomplete defaults, so all three are awaited.
        Screens.waitFor(() -> search.jobTypes != null && search.jobTypes.size() > 0 && search.districts != null && search.districts.size() > 1
                && search.tagLists != null && ((List<?>) search.tagLists.get(2)).size() > 1);
        search.filterPopup.getContentView().findViewById(R.id.textViewConfirm).performClick();
        // defaultValues[2] ending with "," shows the confirm built its tag values; the 200 ms idle
        // then lets the job list popup open.
        Screens.waitFor(() -> search.defaultValues[2].endsWith(","));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.waitFor(() -> Screens.field(search, "jobListPopup") != null && ((PopupWindow) Screens.field(search, "jobListPopup")).isShowing());
        // jobItems is read by reflection; only one of the three stored jobs matches the confirmed
        // filter.
        assertEquals(1, ((List<?>) Screens.field(search, "jobItems")).size());
        assertEquals(1, search.jobListView.getAdapter().getCount());
    }

    @Test
    public void tickingATagUnticksBuxianAndTickingBuxianUnticksTheTags() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        JobSearchFragment search = child(Robolectric.buildActivity(MainActivity.class).setup().get(), JobSearchFragment.class);
        JobSearchFragment.filterBar.performClick();
        Screens.waitFor(() -> search.tagGrids[0].getChildCount() > 1);
        // Child 0 of the first tag grid is the "不限" box and child 1 the first real tag.
        CheckBox buxian = (CheckBox) search.tagGrids[0].getChildAt(0);
        CheckBox firstTag = (CheckBox) search.tagGrids[0].getChildAt(1);
        firstTag.performClick();
        Screens.waitFor(() -> true);
        // Ticking a tag unticks "不限", and ticking "不限" again unticks the tags, so the two are
        // never both checked.
        assertEquals(false, buxian.isChecked());
        assertEquals(true, firstTag.isChecked());
        buxian.performClick();
        Screens.waitFor(() -> true);
        assertEquals(true, buxian.isChecked());
        assertEquals(false, firstTag.isChecked());
    }

    @Test
    public void filterBarIsHiddenForABoss() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // filterBar is static, so it can be checked without keeping a reference to the fragment;
        // in role 2 it must be GONE.
        assertEquals(View.GONE, JobSearchFragment.filterBar.getVisibility());
    }
}
