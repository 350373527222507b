/*
 * On click, hands the salary LoopView and type code 1 to
 * JobManageReleaseJob.submitPickerSelection. TagListCallback and UploadPickCallback also use 1 to
 * mean salary.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.weigan.loopview.LoopView;

class ConfirmSalaryPickClickListener implements View.OnClickListener {
    final JobManageReleaseJob job;
    final LoopView picker;

    ConfirmSalaryPickClickListener(JobManageReleaseJob job, LoopView picker) {
        this.job = job;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        job.submitPickerSelection(picker, 1);
    }
}
