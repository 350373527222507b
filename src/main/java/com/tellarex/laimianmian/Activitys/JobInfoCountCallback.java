/*
 * Once the like request returns, adds one to the number shown in the page's like counter without
 * reading the response body; failures are only printed.
 */
package com.tellarex.laimianmian.Activitys;

import com.zhy.http.okhttp.callback.StringCallback;

 class JobInfoCountCallback extends StringCallback {
    final JobInfoCountClickListener outer;

    JobInfoCountCallback(JobInfoCountClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {
        e.printStackTrace();
    }

    public void updateCount(String response ) {
        // The label must hold a plain integer: "7" becomes "8", while any other text throws
        // NumberFormatException.
        int i = Integer.valueOf(outer.page.likeCountText.getText().toString()) + 1;
        outer.page.likeCountText.setText("" + i);
    }

    @Override
    public void onResponse(String response) {
        updateCount(response);
    }
}
