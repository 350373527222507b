/*
 * Click handler that opens no editor. It only shows a short toast containing the company full name
 * already entered, which was given at construction.
 */
package com.tellarex.laimianmian.Activitys;

import android.view.View;
import android.widget.Toast;

class CompanyNameToastListener implements View.OnClickListener {

    final CompanyBaseInfoCallback parent;
    final String name;

    CompanyNameToastListener(CompanyBaseInfoCallback parent,String name){
        this.parent = parent;
        this.name = name;
    }

    public void onClick(View view){
        Toast.makeText(parent.activity,"您已经填写公司全称："+this.name, Toast.LENGTH_SHORT).show();
    }
}
