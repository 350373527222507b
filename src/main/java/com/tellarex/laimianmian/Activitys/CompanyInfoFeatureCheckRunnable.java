package com.tellarex.laimianmian.Activitys;

class CompanyInfoFeatureCheckRunnable implements Runnable {

    final CompanyInfoFeature activity;
    final TeamHighlightTagViewHolder adapter;
    final int position;

    CompanyInfoFeatureCheckRunnable(CompanyInfoFeature activity, TeamHighlightTagViewHolder adapter, int position){
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * A checked tag appends its id plus ",", e.g. ids 3 and 7 give "3,7,". When position is the
     * last child of featureRecycler, the accumulated string is submitted.
     */
    @Override
    public void run() {

        if (adapter.checkBox.isChecked()){
            String tagName = adapter.checkBox.getText().toString();
            // The checkbox text must be a key of featureMap. A missing key unboxes null and
            // throws.
            int tagId = activity.featureMap.get(tagName);
            activity.selectedFeatures += tagId + ",";
        }

        int lastIndex = activity.featureRecycler.getChildCount()-1;
        if (lastIndex==position){
            activity.submitFeatures(activity.selectedFeatures);
        }
    }
}
