/*
 * Tests the job list and the title gating of the job management screen. The manage helper seeds a
 * company with a given authStatus and one job into the backend store before JobManageActivity is
 * built, so the screen's first load finds them. The jobs helper unwraps a HeaderViewListAdapter
 * when the list has header or footer views, so counts and rows refer to the job adapter alone.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.Activitys.JobInfoPage;
import com.tellarex.laimianmian.Activitys.JobManageActivity;
import com.tellarex.laimianmian.CustomView.HintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobAdapterTest {

    @Test
    public void bossSeesHisJobWithItsColouredStatusAndOpensItForManagement() {
        JobManageActivity manage = manage(2);
        ListView list = manage.findViewById(R.id.jobManageListView);
        // The job list loads asynchronously, so the test waits until exactly the one seeded job is
        // present.
        Screens.waitFor(() -> jobs(list) != null && jobs(list).getCount() == 1);

        // A null convertView makes the adapter inflate a fresh row with its own click listener.
        View row = jobs(list).getView(0, null, list);
        assertEquals("Java工程师", ((TextView) row.findViewById(R.id.text_job_title)).getText().toString());
        TextView status = row.findViewById(R.id.text_job_status);
        assertEquals("正在招聘", status.getText().toString());
        // A job with status "1" shows its statusName in the colour rgb(101, 196, 170).
        assertEquals(Color.rgb(101, 196, 170), status.getCurrentTextColor());
        // Tapping the row starts JobInfoPage in manage mode ("isManage" is "yes") with the seeded
        // jobId "77".
        row.performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(JobInfoPage.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("isManage"));
        assertEquals("77", next.getStringExtra("jobId"));
    }

    @Test
    public void unverifiedBossTappingTheTitleGetsTheHintDialog() {
        JobManageActivity manage = manage(1);
        View title = manage.findViewById(R.id.jobManage_titleText);
        // With authStatus 1 the title is polled until it has the grey rgb(221, 221, 221)
        // background and a click listener, both set only after the company loads.
        Screens.waitFor(() -> title.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) title.getBackground()).getColor() == Color.rgb(221, 221, 221)
                && title.hasOnClickListeners());

        title.performClick();
        // Pending fragment transactions are run so the dialog is attached before it is looked up
        // under the empty tag.
        manage.getFragmentManager().executePendingTransactions();
        assertTrue(manage.getFragmentManager().findFragmentByTag("") instanceof HintDialog);
    }

    private static JobManageActivity manage(int authStatus) {
        JsonObject company = Screens.bossCompany();
        company.addProperty("authStatus", authStatus);
        JsonObject job = new JsonObject();
        job.addProperty("jobId", "77");
        // The job takes the company's comId, so the list for that company includes it.
        job.add("comId", company.get("comId"));
        job.addProperty("jobName", "Java工程师");
        job.addProperty("status", "1");
        job.addProperty("statusName", "正在招聘");
        AppUnderTest.backend.store.table("jobs").add(job);
        return Robolectric.buildActivity(JobManageActivity.class).setup().get();
    }

    private static ListAdapter jobs(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
