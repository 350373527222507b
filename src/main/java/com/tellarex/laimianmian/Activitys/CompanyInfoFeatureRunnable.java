/*
 * Runnable that calls applyFeatureSelection on the CompanyInfoFeature activity each time it runs.
 */
package com.tellarex.laimianmian.Activitys;

class CompanyInfoFeatureRunnable implements Runnable {

    final CompanyInfoFeature activity;

    CompanyInfoFeatureRunnable(CompanyInfoFeature activity){
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.applyFeatureSelection();

    }
}
