/*
 * On click, hands the education LoopView and type code 3 to
 * JobManageReleaseJob.submitPickerSelection. Code 3 is a value that TagListCallback and
 * UploadPickCallback route to their education branch.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.weigan.loopview.LoopView;

class ConfirmEduPickClickListener implements View.OnClickListener {
    final JobManageReleaseJob job;
    final LoopView picker;

    ConfirmEduPickClickListener(JobManageReleaseJob job, LoopView picker) {
        this.job = job;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        job.submitPickerSelection(picker, 3);
    }
}
