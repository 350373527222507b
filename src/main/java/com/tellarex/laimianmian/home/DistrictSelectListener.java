/*
 * Selection listener for the district wheel. Its handler is empty, so choosing a district starts
 * no request.
 */
package com.tellarex.laimianmian.home;

import com.weigan.loopview.OnItemSelectedListener;

class DistrictSelectListener implements OnItemSelectedListener {
    final DistrictCallback parent;

    DistrictSelectListener(DistrictCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int i) {
    }
}
