/*
 * View holder whose only view is one CheckBox, found by an id that must match the layout the
 * adapter inflated for the same mode.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.tellarex.laimianmian.R;

public class SelectItemHolder extends RecyclerView.ViewHolder{
CheckBox checkBox;
final SelectItemAdapter adapter;
public SelectItemHolder(SelectItemAdapter adapterIn, View view){
  super(view);
  this.adapter = adapterIn;
  // Modes 1 and 2 have their own ids; every other mode uses the plain item id.
  if (adapter.mode==1)
    this.checkBox = (CheckBox)view.findViewById(R.id.item_select_jobtype_level1_item);
  else if (adapter.mode==2){
    this.checkBox = (CheckBox) view.findViewById(R.id.item_select_jobtype_level2_popup_item);
  }
  else
    this.checkBox = (CheckBox)view.findViewById(R.id.item_select_jobtype_item);
}
}
