package com.tellarex.laimianmian.home;

import com.weigan.loopview.e;

/**
 * Reloads the district wheel for the city at index j in owner.cities.
 */
class CitySelectListener implements e {
    final CityCallback parent;

    CitySelectListener(CityCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a(int j) {
        parent.owner.loadDistricts(parent.districtView, parent.owner.cityIds.get(parent.owner.cities.get(j)));
    }
}
