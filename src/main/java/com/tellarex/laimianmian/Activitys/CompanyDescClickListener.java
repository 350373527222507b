/*
 * Click handler that opens CompanyInfoComDesc with the company description given at construction,
 * but only once a company id has been stored.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tellarex.laimianmian.signal.AppPrefs;

class CompanyDescClickListener implements View.OnClickListener {

    final CompanyBaseInfoCallback parent;
    final String desc;

    CompanyDescClickListener(CompanyBaseInfoCallback parent,String desc){
        this.parent = parent;
        this.desc = desc;
    }

    public void onClick(View view){
        // A stored company id of 0 blocks the navigation and shows a toast asking for the company
        // full name first.
        if(AppPrefs.getComId(parent.activity) == 0){
            Toast.makeText(parent.activity,"请先填写公司全称", Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(parent.activity,CompanyInfoComDesc.class);
            intent.putExtra("comDesc",this.desc);//公司简介
            parent.activity.startActivity(intent);
        }
    }
}
