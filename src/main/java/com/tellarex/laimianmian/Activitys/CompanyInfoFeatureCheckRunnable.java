package com.tellarex.laimianmian.Activitys;

import com.tellarex.laimianmian.bean.IndustryTag;

class CompanyInfoFeatureCheckRunnable implements Runnable {

    final CompanyInfoFeature activity;
    final IndustryTag tag;
    final int position;

    CompanyInfoFeatureCheckRunnable(CompanyInfoFeature activity, IndustryTag tag, int position){
        this.activity = activity;
        this.tag = tag;
        this.position = position;
    }

    /**
     * A checked tag appends its id plus ",", e.g. ids 3 and 7 give "3,7,". When position is the
     * last tag of featureList, the accumulated string is submitted.
     */
    @Override
    public void run() {

        if (tag.isSelected()){
            String tagName = tag.name;
            // The tag name must be a key of featureMap. A missing key unboxes null and
            // throws.
            int tagId = activity.featureMap.get(tagName);
            activity.selectedFeatures += tagId + ",";
        }

        int lastIndex = activity.featureList.size()-1;
        if (lastIndex==position){
            activity.submitFeatures(activity.selectedFeatures);
        }
    }
}
