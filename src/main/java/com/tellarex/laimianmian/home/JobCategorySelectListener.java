/*
 * Reloads the sub-industry and job-type wheels whenever the category wheel settles on an index.
 * The index is mapped to a name and then to its Integer id, which is passed as a string.
 */
package com.tellarex.laimianmian.home;

import com.weigan.loopview.OnItemSelectedListener;

class JobCategorySelectListener implements OnItemSelectedListener {
    final JobCategoryCallback parent;

    JobCategorySelectListener(JobCategoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int i) {
        parent.owner.loadSubIndustries(parent.secondView, parent.thirdView,
                parent.owner.industryIds.get(parent.owner.industries.get(i)) + "");
    }
}
