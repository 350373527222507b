package com.tellarex.laimianmian.Activitys;

import android.view.View;

import com.tellarex.laimianmian.bean.IndustryTag;
import com.tellarex.laimianmian.signal.AppPrefs;

/**
 * Single selection: clearing every tag before checking the clicked one leaves at most one tag
 * checked.
 */
class SelectItemClickListener implements View.OnClickListener{
  final SelectItemAdapter adapter;
  final int position;
  SelectItemClickListener(SelectItemAdapter adapterIn, int positionIn){
    this.adapter = adapterIn;
    this.position = positionIn;
  }
  @Override public void onClick(View v){
    for (int j = 0; j < adapter.items.size(); j++) {
      ((IndustryTag)adapter.items.get(j)).setChecked(false);
    }
    ((IndustryTag)adapter.items.get(position)).setChecked(true);
    // Rebinds all rows so the cleared checkboxes redraw unchecked.
    adapter.notifyDataSetChanged();
    // Mode 1 opens the popup with the next level. Mode 2 also reveals the popup's sub list and loads
    // it. Any other mode is the final choice and is stored.
    if (adapter.mode==1){
      adapter.activity.showCategoryPopup(((IndustryTag)adapter.items.get(position)).id);
    }else if (adapter.mode==2){
      adapter.activity.popupSubRecycler.setVisibility(View.VISIBLE);
      adapter.activity.loadSubCategories(((IndustryTag)adapter.items.get(position)).id);
    }
    else {
      // The id goes into prefs before saveJobType runs.
      AppPrefs.setJobTypeId(adapter.activity, ((IndustryTag)adapter.items.get(position)).id);
      adapter.activity.saveJobType(((IndustryTag)adapter.items.get(position)).id, ((IndustryTag)adapter.items.get(position)).name);

    }

  }
}
