/*
 * Reloads the district wheel whenever the city wheel settles on an index, mapping the index to a
 * city name and then to its id.
 */
package com.tellarex.laimianmian.home;

import com.weigan.loopview.OnItemSelectedListener;

class CitySelectListener implements OnItemSelectedListener {
    final CityCallback parent;

    CitySelectListener(CityCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int j) {
        parent.owner.loadDistricts(parent.districtView, parent.owner.cityIds.get(parent.owner.cities.get(j)));
    }
}
