/*
 * On each change of the city wheel selection, looks up the selected city's id by name in cityMap
 * and loads its districts.
 */
package com.tellarex.laimianmian.Activitys;

class Area2ChangeListener
    implements com.weigan.loopview.OnItemSelectedListener
{
    final Area2Callback outer;

    Area2ChangeListener(Area2Callback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(int i)
    {
        outer.activity.loadDistricts((String)outer.activity.cityMap.get(outer.activity.cities.get(i)));
    }
}
