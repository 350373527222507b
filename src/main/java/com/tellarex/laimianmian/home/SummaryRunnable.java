/*
 * Scheduled 200 ms after the final layout pass so that the posted tag runnables have filled
 * defaultValues first. If any of the experience, scale or financing values is null or empty, it
 * shows a toast and stops. Otherwise it trims each comma-terminated id list and calls
 * owner.searchJobs with blankValues[0] and the category id of the selected job type.
 */
package com.tellarex.laimianmian.home;

import android.util.Log;
import android.widget.Toast;

//页面总结一下，好进行搜索
class SummaryRunnable implements Runnable {
    final LayoutPassFinalRunnable parent;

    SummaryRunnable(LayoutPassFinalRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // If any of the three values is null or empty, the toast is shown and the method returns
        // before trimming, so all three values stay exactly as they were.
        if (parent.parent.parent.parent.owner.defaultValues[0] == null || parent.parent.parent.parent.owner.defaultValues[1] == null
                || parent.parent.parent.parent.owner.defaultValues[2] == null || parent.parent.parent.parent.owner.defaultValues[0].equals("")
                || parent.parent.parent.parent.owner.defaultValues[1].equals("") || parent.parent.parent.parent.owner.defaultValues[2].equals("")) {
            Toast.makeText(parent.parent.parent.parent.owner.getActivity(), "每项至少选择一个哦", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each value ends with the comma appended by the tag runnables, and this removes it:
        // "3,7," becomes "3,7". The check above guarantees each value has at least one character.
        parent.parent.parent.parent.owner.defaultValues[0] = parent.parent.parent.parent.owner.defaultValues[0].substring(0, parent.parent.parent.parent.owner.defaultValues[0].length() - 1);
        parent.parent.parent.parent.owner.defaultValues[1] = parent.parent.parent.parent.owner.defaultValues[1].substring(0, parent.parent.parent.parent.owner.defaultValues[1].length() - 1);
        parent.parent.parent.parent.owner.defaultValues[2] = parent.parent.parent.parent.owner.defaultValues[2].substring(0, parent.parent.parent.parent.owner.defaultValues[2].length() - 1);

        Log.e("最终数据总结", "经验" + parent.parent.parent.parent.owner.defaultValues[0] + "规模" + parent.parent.parent.parent.owner.defaultValues[1] + "融资" + parent.parent.parent.parent.owner.defaultValues[2]);

        // Maps jobTypeLoop's selected index to a job-type name and then to its string id.
        String cateId = parent.parent.parent.parent.owner.jobTypeIds.get(parent.parent.parent.parent.owner.jobTypes.get(parent.parent.parent.parent.owner.jobTypeLoop.getSelectedItem()))+"";

        // Arguments in order: the type id from blankValues[0], the category id, three empty
        // strings, then the experience, scale and financing id lists.
        parent.parent.parent.parent.owner.searchJobs(parent.parent.parent.parent.owner.blankValues[0], cateId,
                "", "",
                "", parent.parent.parent.parent.owner.defaultValues[0],
                parent.parent.parent.parent.owner.defaultValues[1], parent.parent.parent.parent.owner.defaultValues[2]);
    }
}
