/*
 * Lets the company pick highlight tags from a list shown in a RecyclerView grid. onCreate builds
 * the views and empty collections and then calls loadFeatures, which posts the token and version
 * to loadFeature with a load callback built from this activity. featureMap, featureList and
 * selectedFeatures are package-visible fields. relayoutFeatures and applyFeatureSelection post
 * runnables to the grid. submitFeatures takes a string that ends in a separator, strips the last
 * character and posts the result to updateComFeature.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.IndustryTag;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompanyInfoFeature extends SignalBaseActivity {

    private ImageView backButton;
    private TextView confirmButton;
    RecyclerView featureRecycler;
    private TextView teamHeadline;
    private TextView tagLimitHint;

    /**
     * Maps strings to integers; in this file it is only created, in initViews.
     */
    Map<String, Integer> featureMap;
    ArrayList featureList;
    /**
     * Reset to empty by relayoutFeatures before its grid runnable is posted.
     */
    String selectedFeatures = "";

    /**
     * The parameter shadows the field of the same name, so the trimming below changes only the
     * local copy and leaves the field as it was.
     */
    void submitFeatures(String selectedFeatures) {
        // An empty string means nothing was chosen. Any other input is assumed to end in a
        // one-character separator; for example, "x;y;" is sent as "x;y".
        if (selectedFeatures.length() == 0) {
            Toast.makeText(this, "至少选择一个标签", Toast.LENGTH_SHORT).show();
        } else {
            // drop the trailing separator
            selectedFeatures = selectedFeatures.substring(0, selectedFeatures.length() - 1);

            Map codeMap = new HashMap();
            codeMap.put("token", AppPrefs.getToken(this));
            codeMap.put("features", selectedFeatures + "");
            codeMap.put("comId", AppPrefs.getComId(this) + "");
            codeMap.put("version", AppPrefs.getVersionCode(this) + "");
            OkHttpUtils.post().url(ApiUrls.updateComFeature).addParams("data", new Gson().toJson(codeMap)).build().execute(new TeamHighlightSaveCallback(this));
        }
    }

    private void loadFeatures() {
        Map codeMap = new HashMap();
        codeMap.put("token", AppPrefs.getToken(this));
        codeMap.put("version", AppPrefs.getVersionCode(this) + "");
        OkHttpUtils.post().url(ApiUrls.loadFeature).addParams("data", new Gson().toJson(codeMap)).build().execute(new CompanyInfoFeatureLoadCallback(this));
    }

    private void initViews() {
        // Created here, before loadFeatures is called in onCreate, so both collections exist
        // before any request goes out.
        featureMap = new HashMap();
        featureList = new ArrayList();
        teamHeadline = (TextView) this.findViewById(R.id.tv_team_highlight_title);
        teamHeadline.setText("团队亮点");
        tagLimitHint = (TextView) this.findViewById(R.id.tv_team_highlight_hint);
        // The limit of four appears only as text here; this file does not count selections.
        tagLimitHint.setText("最多可选4个标签");
        featureRecycler = (RecyclerView) this.findViewById(R.id.recycler_team_highlight);
        backButton = (ImageView) findViewById(R.id.img_team_highlight_left);
        backButton.setOnClickListener(new CompanyInfoFeatureCloseListener(this));
        confirmButton = (TextView) findViewById(R.id.tv_team_highlight_save);
        confirmButton.setOnClickListener(new CompanyInfoFeatureRefreshListener(this));
    }

    final void relayoutFeatures() {
        selectedFeatures = "";
        // Posting makes the runnable run later on the UI thread instead of inside this call.
        featureRecycler.post(new CompanyInfoFeatureRunnable(this));
    }

    /**
     * Visits every tag of featureList, also those scrolled out of the grid. Each tag's update is
     * posted to the grid.
     */
    final void applyFeatureSelection() {
        // Each runnable receives its own tag and index, so nothing it captures changes after the
        // loop moves on; an empty list posts nothing.
        for (int i = 0; i < featureList.size(); i++) {
            final IndustryTag tag = (IndustryTag) featureList.get(i);
            featureRecycler.post(new CompanyInfoFeatureCheckRunnable(this, tag, i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_highlight);
        this.initViews();
        loadFeatures();
    }
}
