/*
 * When the province wheel selection changes, looks up that province's id by name in provinceMap
 * and loads its cities.
 */
package com.tellarex.laimianmian.Activitys;

class Area1ChangeListener
    implements com.weigan.loopview.OnItemSelectedListener
{
    final Area1Callback outer;

    Area1ChangeListener(Area1Callback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(int i)
    {
        outer.activity.loadCities((String)outer.activity.provinceMap.get(outer.activity.provinces.get(i)));
    }
}
