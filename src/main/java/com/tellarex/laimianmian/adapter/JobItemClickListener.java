/*
 * Click handler for one card position in CardAdapter. A card with a non-empty job id opens
 * JobInfoPage with that id and the image url. Any other card opens TalentsInfo with the resume
 * user id, the resume id, the image url and the item's id under the "idid" key.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.JobInfoPage;
import com.tellarex.laimianmian.Activitys.TalentsInfo;
import com.tellarex.laimianmian.model.CardItem;

class JobItemClickListener implements View.OnClickListener {

    final CardAdapter adapter;
    /**
     * The position is fixed when the listener is built; each click reads the item again from
     * adapter.items at that index.
     */
    final int position;

    JobItemClickListener(CardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // A null job id and an empty one both go to the TalentsInfo branch.
        if (((CardItem) adapter.items.get(position)).getJobId() != null
                && !((CardItem) adapter.items.get(position)).getJobId().equals("")) {
            Intent intent = new Intent(adapter.context, JobInfoPage.class);
            intent.putExtra("jobId", ((CardItem) adapter.items.get(position)).getJobId());
            intent.putExtra("imgURL",((CardItem) adapter.items.get(position)).getImgUrl());
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, TalentsInfo.class);
            intent.putExtra("resumeUserId", ((CardItem) adapter.items.get(position)).getResumeUserId());
            intent.putExtra("resumeId", ((CardItem) adapter.items.get(position)).getResumeId());
            intent.putExtra("imgURL",((CardItem) adapter.items.get(position)).getImgUrl());
            intent.putExtra("idid",((CardItem) adapter.items.get(position)).id);
            adapter.context.startActivity(intent);

        }
    }

}
