/*
 * Parses the company profile reply for CompanyInfoActivity and writes it straight into that
 * activity's views. Each field of "body" drives one row: text rows get the value, while the name,
 * logo, description and feature rows switch between a placeholder view and an icon or image
 * depending on whether the value is empty. The name and description rows also get click listeners
 * built from this callback and the parsed text. Network errors leave the screen untouched.
 */
package com.tellarex.laimianmian.Activitys;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取公司基本信息
 */

class CompanyBaseInfoCallback extends StringCallback {

    /**
     * Owning screen; every view written below is a field on it.
     */
    final CompanyInfoActivity activity;

    CompanyBaseInfoCallback(CompanyInfoActivity activity){
        this.activity = activity;
    }

    /**
     * Failed requests are ignored, so the rows keep whatever they showed before.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        // Logs the raw reply at error level before parsing.
        Log.e("公司基本信息",response);
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.getString("code");
            // Only code "0" updates the screen. Any missing key below throws, and the fields after
            // it are not set.
            if(code.equals("0")){

                // With code "0" but no "body", this throws before any row changes.
                JSONObject body = obj.getJSONObject("body");

                //设置公司名字
                String companyName = body.getString("companyName");
                // With a name present, the row only shows that name in a toast. With an empty
                // name, the row is enabled and opens CompanyInfoComName.
                if(!body.getString("companyName").equals("")){
                    // The listener receives this callback and the name, so the toast can show the
                    // text parsed here.
                    activity.nameLayout.setOnClickListener(new CompanyNameToastListener(this,companyName));
                    activity.nameIcon.setVisibility(View.VISIBLE);
                }else {
                    activity.nameLayout.setEnabled(true);
                    activity.nameLayout.setOnClickListener(new CompanyNameClickListener(this));
                    activity.nameIcon.setVisibility(View.GONE);
                }

                //设置简称
                String shortName = body.getString("shortName");
                activity.shortNameText.setText(shortName);

                //设置行业
                String industryName = body.getString("industryName");
                activity.industryText.setText(industryName);

                //设置规模
                String scaleName = body.getString("scaleName");
                activity.scaleText.setText(scaleName);

                //设置阶段
                String assetsName = body.getString("assetsName");
                activity.stageText.setText(assetsName);

                //设置logo
                String comLogo = body.getString("companyLogo");
                if(comLogo.equals("")){
                    activity.logoText.setVisibility(View.VISIBLE);
                    activity.logoImage.setVisibility(View.GONE);
                }else {
                    activity.logoText.setVisibility(View.GONE);
                    activity.logoImage.setVisibility(View.VISIBLE);
                    // Glide loads the URL asynchronously, so the logo may appear after the other
                    // rows are filled.
                    Glide.with(activity).load(comLogo).into(activity.logoImage);
                }

                //设置网址文本
                String comUrl = body.getString("comUrl");
                // An empty comUrl leaves the existing webText text as it is.
                if(!comUrl.equals("")){
                    activity.webText.setText(comUrl);
                }

                //公司简介
                String desc = body.getString("companyDesc");
                // addressText and addressIcon show whether companyDesc is empty: placeholder text
                // when empty, the icon otherwise.
                if(desc.equals("")){
                    activity.addressText.setVisibility(View.VISIBLE);
                    activity.addressIcon.setVisibility(View.GONE);
                }else {
                    activity.addressText.setVisibility(View.GONE);
                    activity.addressIcon.setVisibility(View.VISIBLE);
                }
                // The listener is set in both cases, so an empty description can still be entered.
                CompanyDescClickListener companyDescClickListener = new CompanyDescClickListener(this,desc);
                activity.addressLayout.setOnClickListener(companyDescClickListener);

                //职位头衔
                String jobName = body.getString("jobName");
                // A JSON null read with getString comes back as the text "null", so that text is
                // excluded as well.
                if(jobName!=null && !jobName.equals("") && !jobName.equals("null")){
                    // Otherwise positionText keeps its previous text.
                    activity.positionText.setText(jobName);
                }

                //优势
                JSONArray array = body.getJSONArray("comFeatureList");
                // getJSONArray throws rather than returning null, so an empty list is the case
                // that shows the placeholder.
                if(array == null || array.length() ==0){
                    // Only the list's length is read; its entries are not used by this callback.
                    activity.featureIcon.setVisibility(View.GONE);
                    activity.featureText.setVisibility(View.VISIBLE);
                }else {
                    activity.featureIcon.setVisibility(View.VISIBLE);
                    activity.featureText.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key only prints a stack trace.
            e.printStackTrace();
        }
    }
}
