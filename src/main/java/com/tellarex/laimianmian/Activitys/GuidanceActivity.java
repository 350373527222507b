/*
 * First-run guide that pages through three full-screen images. initPages inflates the same page
 * layout three times, gives each copy its own background, shows the enter button only on the first
 * two pages, and hands the views in order to GuidancePagerAdapter. One SharedPreferences editor
 * over the "Mianmian" file is shared by the skip button and both page buttons, each through its
 * own listener class.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

import java.util.ArrayList;

public class GuidanceActivity extends SignalBaseActivity {
    private ViewPager pager;
    private ArrayList pageViews;
    private ImageView page1Image;
    private ImageView page2Image;
    private ImageView page3Image;
    private TextView page1Button;
    private TextView page2Button;
    private TextView page3Button;
    TextView skipButton;
    private SharedPreferences prefs;

    private void initPages() {
        // The editor is created once here and passed to every listener, so they all write through
        // the same editor instance.
        prefs = getSharedPreferences("Mianmian", MODE_APPEND);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        pageViews = new ArrayList();
        pager = (ViewPager) findViewById(R.id.guidance_view_pager);
        skipButton = (TextView) findViewById(R.id.guidance_skip_button);
        skipButton.setOnClickListener(new GuidanceStartMainClickListener(this, prefsEditor));
        View page1 = LayoutInflater.from(this).inflate(R.layout.fragment_guidance, null);
        page1Button = (TextView) page1.findViewById(R.id.enter_main_button);
        page1Button.setVisibility(View.VISIBLE);
        page1Image = (ImageView) page1.findViewById(R.id.guidance_background);
        page1Image.setImageResource(R.drawable.a1);
        page1Image.setScaleType(ImageView.ScaleType.FIT_XY);
        page1Button.setOnClickListener(new GuidanceEnterMainClickListener(this, prefsEditor));
        View page2 = LayoutInflater.from(this).inflate(R.layout.fragment_guidance, null);
        page2Button = (TextView) page2.findViewById(R.id.enter_main_button);
        page2Button.setVisibility(View.VISIBLE);
        page2Image = (ImageView) page2.findViewById(R.id.guidance_background);
        page2Image.setImageResource(R.drawable.a2);
        page2Image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The second page's button uses a different listener class from the first page's, though
        // both receive the same editor.
        page2Button.setOnClickListener(new GuidanceSkipClickListener(this, prefsEditor));
        View page3 = LayoutInflater.from(this).inflate(R.layout.fragment_guidance, null);
        page3Button = (TextView) page3.findViewById(R.id.enter_main_button);
        // The button is hidden on the third page, so that page shows only its image.
        page3Button.setVisibility(View.GONE);
        page3Image = (ImageView) page3.findViewById(R.id.guidance_background);
        page3Image.setImageResource(R.drawable.a3);
        page3Image.setScaleType(ImageView.ScaleType.FIT_XY);
        // List order is page order in the pager: index 0 shows a1, index 1 shows a2 and index 2
        // shows a3.
        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);
        GuidancePagerAdapter pa = new GuidancePagerAdapter(this, pageViews);
        pager.setAdapter(pa);
        pager.addOnPageChangeListener(new GuidancePageChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guidance);
        initPages();
    }

}
