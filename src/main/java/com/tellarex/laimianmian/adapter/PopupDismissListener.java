package com.tellarex.laimianmian.adapter;

import android.view.View;

class PopupDismissListener implements View.OnClickListener{

    final ResumeListAdapter adapter;

    PopupDismissListener(ResumeListAdapter resumeListAdapter) {
        this.adapter = resumeListAdapter;
    }

    @Override
    public void onClick(View v) {
        // Only closes the popup. The message is not acted on.
        adapter.popupWindow.dismiss();
    }
}
