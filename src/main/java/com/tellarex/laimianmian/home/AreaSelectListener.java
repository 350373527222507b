/*
 * Reloads the city and district wheels whenever the province wheel settles on an index, mapping
 * the index to a name and then to its id.
 */
package com.tellarex.laimianmian.home;

import com.weigan.loopview.OnItemSelectedListener;

class AreaSelectListener implements OnItemSelectedListener {
    final AreaLoopCallback parent;

    AreaSelectListener(AreaLoopCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int i) {
        parent.owner.loadCities(parent.cityView, parent.districtView, parent.owner.provinceIds.get(parent.owner.provinces.get(i)));
    }
}
