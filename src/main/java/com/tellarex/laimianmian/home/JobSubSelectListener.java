/*
 * Reloads the job-type wheel whenever the sub-industry wheel settles on an index. The index is
 * mapped to a name and then to its id, which is passed as a string.
 */
package com.tellarex.laimianmian.home;

import com.weigan.loopview.OnItemSelectedListener;

class JobSubSelectListener implements OnItemSelectedListener {
    final JobSubCallback parent;

    JobSubSelectListener(JobSubCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int i) {
        parent.owner.loadJobTypes(parent.subJobView,
                parent.owner.subIndustryIds.get(parent.owner.subIndustries.get(i)) + "");
    }
}
