/*
 * On click, hands the experience LoopView and type code 2 to
 * JobManageReleaseJob.submitPickerSelection. TagListCallback and UploadPickCallback also use 2 to
 * mean experience.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.weigan.loopview.LoopView;

class ConfirmExpPickClickListener implements View.OnClickListener {
    final JobManageReleaseJob job;
    final LoopView picker;

    ConfirmExpPickClickListener(JobManageReleaseJob job, LoopView picker) {
        this.job = job;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        job.submitPickerSelection(picker, 2);
    }
}
