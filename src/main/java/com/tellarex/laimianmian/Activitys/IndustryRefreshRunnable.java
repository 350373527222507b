/*
 * Runnable that calls the activity's applyIndustrySelection when run, so that call can be posted
 * to a handler or the UI thread.
 */
package com.tellarex.laimianmian.Activitys;

class IndustryRefreshRunnable implements Runnable {
    final CompanyInfoIndustry activity;

    IndustryRefreshRunnable(CompanyInfoIndustry activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyIndustrySelection();
    }
}
