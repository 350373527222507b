/*
 * Lets the company choose an industry from a list shown in a RecyclerView grid, reusing the
 * team-highlight layout. onCreate builds the views and empty collections, then calls
 * loadIndustries, which posts the token and version to loadIndustry. submitIndustry turns the
 * chosen label into an integer id through industryIdMap and posts it with the company id to
 * updateComIndustry. relayoutIndustries and applyIndustrySelection post runnables to the grid.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.IndustryTag;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompanyInfoIndustry extends SignalBaseActivity {

    private ImageView backButton;
    private TextView confirmButton;
    RecyclerView industryRecycler;
    /**
     * Raw types: submitIndustry casts this map's values to Integer, and applyIndustrySelection
     * casts industryList's items to IndustryTag.
     */
    Map industryIdMap;
    ArrayList industryList;

    void submitIndustry(String selectedFeatures) {
        // The label must be a key in industryIdMap, because a missing key gives null and unboxing
        // it to int throws. If the map holds the label with value 7, industryId is sent as "7".
        int business_id = (Integer) industryIdMap.get(selectedFeatures);
        Map codeMap = new HashMap();
        codeMap.put("token", AppPrefs.getToken(this));
        codeMap.put("industryId", business_id + "");
        codeMap.put("comId", AppPrefs.getComId(this) + "");
        codeMap.put("version", AppPrefs.getVersionCode(this) + "");
        OkHttpUtils.post().url(ApiUrls.updateComIndustry).addParams("data", new Gson().toJson(codeMap)).build().execute(new IndustrySaveCallback(this));
    }

    private void loadIndustries() {
        Map codeMap = new HashMap();
        codeMap.put("token", AppPrefs.getToken(this));
        codeMap.put("version", AppPrefs.getVersionCode(this) + "");
        OkHttpUtils.post().url(ApiUrls.loadIndustry).addParams("data", new Gson().toJson(codeMap)).build().execute(new IndustryListCallback(this));
    }

    private void initViews() {
        industryIdMap = new HashMap();
        industryList = new ArrayList();
        // These ids come from activity_team_highlight; unlike the feature screen, this one leaves
        // the layout's title and hint text unchanged.
        industryRecycler = (RecyclerView) this.findViewById(R.id.recycler_team_highlight);
        backButton = (ImageView) this.findViewById(R.id.img_team_highlight_left);
        backButton.setOnClickListener(new IndustryBackListener(this));
        confirmButton = (TextView) this.findViewById(R.id.tv_team_highlight_save);
        confirmButton.setOnClickListener(new IndustrySaveListener(this));
    }

    final void relayoutIndustries() {
        industryRecycler.post(new IndustryRefreshRunnable(this));
    }

    /**
     * Walks every tag of industryList, also those scrolled out of the grid. Each update is posted
     * to the grid.
     */
    final void applyIndustrySelection() {
        for (int i = 0; i < industryList.size(); i++) {
            final IndustryTag tag = (IndustryTag) industryList.get(i);
            // The runnable takes the index before the tag, the opposite of the order used by the
            // feature screen's runnable.
            industryRecycler.post(new IndustryTagCheckRunnable(this, i, tag));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_highlight);
        this.initViews();
        loadIndustries();
    }
}
