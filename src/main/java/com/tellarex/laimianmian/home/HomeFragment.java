/*
 * Home screen fragment that shows a banner carousel above a paged list of recommendation cards,
 * both loaded by POSTing a JSON "data" form field to two endpoints. createContentView builds the
 * list header and banner pager first, then wires the pull-refresh, push-load-more and scroll
 * listeners and fetches the banners. onResume and a pull refresh both reset dataList, adapter and
 * pageNumber and request page 1. Load-more requests the current pageNumber and appends to
 * dataList. The loading flag and the refresh animation are shared between the listeners and the
 * response callbacks.
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Activitys.WebViewActivity;
import com.tellarex.laimianmian.CustomView.MyRefreshLayout;
import com.tellarex.laimianmian.CustomView.MyRollViewpager;
import com.tellarex.laimianmian.CustomView.SpacingTextView;
import com.tellarex.laimianmian.adapter.CardAdapter;
import com.tellarex.laimianmian.bean.CardInfo;
import com.tellarex.laimianmian.bean.KeyValue;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The annotation only silences that lint check; the class body declares no constructor of its own.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {

    MyRefreshLayout refreshLayout;
    MyRollViewpager bannerPager;
    ListView listView;
    /**
     * Raw list of the CardInfo items built in loadPage; it is replaced on every reset, so an
     * adapter built earlier keeps the old list.
     */
    ArrayList dataList;
    /**
     * Null means no adapter is bound to the current dataList yet; loadPage binds one when it sees
     * null.
     */
    CardAdapter adapter;
    AnimationDrawable loadingAnimation;
    ImageView backToTopButton;

    /**
     * Scratch values rewritten per parsed card and passed into CardInfo; for a sourceType other
     * than 1 or 2 they keep the previous card's values.
     */
    String recruitSourceId = "";
    String seekSourceId = "";
    String seekerUserId = "";


    /**
     * Next page to request, 1-based; a refresh requests 1 and the response moves it to 2, so the
     * next load-more asks for page 2.
     */
    int pageNumber = 1;
    /**
     * Set while a recommend request is in flight and cleared in both callbacks; only load-more
     * checks it, a refresh requests regardless.
     */
    boolean loading = false;

    private View rootView;

    /**
     * Needs listView, bannerPager and rootView already set, so initHeaderView must run first.
     */
    private void initRefreshAndBanner() {

        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        refreshLayout.setOnPullRefreshListener(new com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // loading_iv lives in the header view set further down, so it is looked up at
                // refresh time rather than during setup.
                ImageView loadingIv = (ImageView) refreshLayout.findViewById(R.id.loading_iv);
                // Kept in a field so the response and error callbacks can stop it and close the
                // refresh indicator.
                loadingAnimation = (AnimationDrawable) loadingIv.getDrawable();
                loadingAnimation.start();
                // The old adapter keeps showing the previous list until a response binds a new
                // adapter to this one.
                dataList = new ArrayList();
                adapter = null;
                pageNumber = 1;
                loadPage("" + pageNumber, "10", true);
            }

            @Override
            public void onPullDistance(int percent) {
            }

            @Override
            public void onPullEnable(boolean upOrDown) {
            }
        });
        refreshLayout.setOnPushLoadMoreListener(new com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushDistance(int percent) {
            }

            @Override
            public void onPushEnable(boolean upOrDown) {
            }

            @Override
            public void onLoadMore() {

                // A load-more during an in-flight request sends nothing, but the footer is still
                // reset below.
                if (!loading) {
                    loadPage("" + pageNumber, "10", false);
                }
                // Closes the load-more footer after one second whether or not the page has arrived
                // yet.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.setLoadMore(false);
                    }
                }, 1000);

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the list header, so the button appears once the sixth card row is
                // the first visible item.
                if (firstVisibleItem >= 6) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
                int lastVisibleItem = firstVisibleItem + visibleItemCount;

                //刷新控件是否可用
                boolean enable = false;

                // 调用 ListView.getChildAt(position) 会返回 null . 因为, ListView 只会留下可视item项, 其他的都会被回收.
                if (listView != null && listView.getChildCount() > 0) {
                    // 第一个item是否可见
                    boolean firstVisible = listView.getFirstVisiblePosition() == 0;
                    // 检查第一个子view的顶部是否在ListView的顶部
                    boolean atTop = listView.getChildAt(0).getTop() == 0;
                    if (firstVisible && atTop) {
                        enable = true;
                    }
                }


                // The layout is enabled only at either end of the list, top for pull refresh and
                // bottom for push load-more; elsewhere it is disabled so drags scroll the list.
                if (isListAtBottom(listView) || isListAtTop()) {
                    enable = true;
                }

                refreshLayout.setEnabled(enable);

            }
        });


        LayoutInflater lif = LayoutInflater.from(getContext());
        View headerView = lif.inflate(R.layout.layout_refresh_header, null);
        View footerView = lif.inflate(R.layout.layout_refresh_footer, null);

        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFooterView(footerView);

        // The banner request sends only the app version, e.g. data={"version":"12"}.
        Map<String, String> data = new HashMap<>();
        data.put("version", AppPrefs.getVersionCode(getActivity()) + "");
        OkHttpUtils
                .post()
                .url(ApiUrls.indexBanner)
                .addParams("data", new com.google.gson.Gson().toJson(data))
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored; the carousel simply stays empty.
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        parseBanners(response);
                    }

                    // Each bannerList entry becomes a KeyValue whose key is the click link and
                    // whose value is the image URL.
                    public void parseBanners(String response) {
                        final ArrayList<KeyValue> banners = new ArrayList<>();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray bannerList = body.getJSONArray("bannerList");
                            // A missing field in any entry throws out of the loop and skips all
                            // pager setup below, so no banners show at all.
                            for (int i = 0; i < bannerList.length(); i++) {
                                JSONObject o = bannerList.getJSONObject(i);
                                String linkUrl = o.getString("linkUrl");
                                String imageUrl = o.getString("imageUrl");
                                banners.add(new KeyValue(linkUrl, imageUrl));
                            }
                            bannerPager.setHintView(new com.jude.rollviewpager.hintview.IconHintView(getContext(), R.drawable.up_down_green, R.drawable.selected_gray_ring));
                            // Auto-advances every 5000 ms with a 700 ms slide.
                            bannerPager.setPlayDelay(5000);
                            bannerPager.setAnimationDurtion(700);
                            bannerPager.setAdapter(new com.jude.rollviewpager.adapter.StaticPagerAdapter() {
                                @Override
                                public int getCount() {
                                    return banners.size();
                                }

                                @Override
                                public View getView(ViewGroup container, final int position) {
                                    // A new ImageView is created per page and filled
                                    // asynchronously by Glide.
                                    ImageView img = new ImageView(container.getContext());
                                    Glide.with(getContext())
                                            .load(banners.get(position).getValue())
                                            .into(img);
                                    img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    // Only banners with a link become clickable; the link is
                                    // passed to WebViewActivity under "linkUrl".
                                    if (!banners.get(position).getKey().equals("") && banners.get(position).getKey() != null) {
                                        img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent i = new Intent(getActivity(), WebViewActivity.class);
                                                i.putExtra("linkUrl", banners.get(position).getKey());
                                                startActivity(i);
                                            }
                                        });
                                    }
                                    return img;
                                }

                            });

                            bannerPager.getViewPager().addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Selecting the index one past the last banner jumps back to
                                    // the first; with 3 banners, position 3 becomes 0.
                                    if (position == banners.size()) {
                                        bannerPager.getViewPager().setCurrentItem(0);
                                    }

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
    }


    /**
     * Requests one page of recommendations. When isNewback is true the results fill a freshly
     * created dataList and a new adapter is bound. When it is false they are appended and the
     * existing adapter is notified, or a new one is bound when none holds dataList yet.
     */
    private void loadPage(String pageNum, String pageSize, final boolean isNewback) {
        // Set before sending so a load-more that arrives meanwhile sends no second request.
        loading = true;
        Map<String, String> data = new HashMap<>();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        data.put("page", pageNum);
        data.put("size", pageSize);
        // The request body carries the keys page, size and version, with page and size as strings,
        // e.g. page "2", size "10".
        data.put("version", AppPrefs.getVersionCode(getActivity()) + "");

        OkHttpUtils
                .post()
                .url(ApiUrls.indexRecommend)
                .addParams("data", gson.toJson(data))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                        loading = false;
                        // The animation only runs during a pull refresh, so a failed load-more
                        // shows just the toast.
                        if (loadingAnimation != null && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(getContext(), "网络好像不给力哦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        parseResponse(response);
                    }


                    public void parseResponse(String response) {
                        loading = false;
                        // Logs the whole raw response at error level on every page.
                        Log.e("首页数据", response);
                        if (loadingAnimation != null && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status code is compared as the string "0"; any other code ends
                            // the request, with a toast only for load-more.
                            if (jsonObject.getString("code").equals("0")) {
                                JSONArray indexRecList = jsonObject.getJSONObject("body").getJSONArray("indexRecList");
                                // Incremented before the emptiness check, so even an empty page
                                // advances the counter for the next load-more.
                                pageNumber += 1;

                                // An empty page binds no adapter, so after a refresh the list view
                                // keeps showing the adapter it already had.
                                if (indexRecList.length() == 0) {
                                    if (!isNewback) {
                                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    for (int i = 0; i < indexRecList.length(); i++) {
                                        JSONObject jsonObject1 = indexRecList.getJSONObject(i);
                                        // The logo is read from the "userLog" key.
                                        String userLogo = jsonObject1.getString("userLog");
                                        String usernick = jsonObject1.getString("userNick");
                                        String userJob = jsonObject1.getString("userJob");
                                        String userImgUrl = jsonObject1.getString("imageUrl");
                                        String first = jsonObject1.getString("firstTag");
                                        String second = jsonObject1.getString("secondTag");
                                        String third = jsonObject1.getString("thirdTag");
                                        String hit = jsonObject1.getString("thumbsUpCount");
                                        String feeling = jsonObject1.getString("motto");
                                        // Every field is read with getString/getInt, so one
                                        // missing key throws and abandons the rest of the page,
                                        // including the adapter bind below.
                                        int sourceType = jsonObject1.getInt("sourceType");
                                        int positionTagS = 0;
                                        String motto = "";
                                        String sourceId1 = jsonObject1.getString("sourceId");
                                        // Recruiter card: the first tag is prefixed as a position
                                        // label, and the motto and seeker ids are cleared.
                                        if (sourceType == 1) {//招聘者
                                            positionTagS = R.drawable.recruiters_small;
                                            seekSourceId = "";
                                            recruitSourceId = sourceId1;
                                            motto = "";
                                            seekerUserId = "";
                                            first = "职位：" + first;

                                        } else if (sourceType == 2) {//找工作的
                                            positionTagS = R.drawable.seekers_small;
                                            seekerUserId = jsonObject1.getString("userId");
                                            seekSourceId = sourceId1;
                                            recruitSourceId = "";
                                            String jobTags;
                                            if (first != null && !first.equals("") && second != null && !second.equals("")) {
                                                jobTags = first + "-" + second;
                                            } else {
                                                jobTags = "";
                                            }
                                            first = "求职：" + userJob;
                                            second = "";
                                            third = "";
                                            // The motto is kept unless it is empty or the literal
                                            // text "null".
                                            if (feeling.equals("") || feeling == null || feeling.equals("null")) {
                                                motto = "";
                                            } else {
                                                motto = feeling;
                                            }
                                            userJob = jobTags;

                                        } else {
                                            // Unknown type: a toast per item, positionTagS stays 0
                                            // and the three ids carry over from the previous item.
                                            Toast.makeText(getContext(), "未获得职位信息", Toast.LENGTH_SHORT).show();
                                        }
                                        String jobId = jsonObject1.getString("id");
                                        CardInfo item = new CardInfo(userLogo, usernick, hit, positionTagS, userJob, userImgUrl, first, second, third, motto, seekerUserId, recruitSourceId, seekSourceId);
                                        item.id = jobId;
                                        // Cards without a nickname or image URL are dropped, yet
                                        // they still count toward the page that was requested.
                                        if (usernick.equals("") || usernick == null || usernick.equals("null") || userImgUrl.equals("") || userImgUrl == null) {

                                        } else {
                                            dataList.add(item);
                                        }

                                    }

                                    // A refresh binds a new adapter to the new list, and so does a
                                    // load-more while no adapter holds dataList.
                                    if (isNewback || adapter == null) {
                                        adapter = new CardAdapter(getContext(), dataList);
                                        listView.setAdapter(adapter);

                                    }

                                    // For an append this makes the bound adapter show the rows
                                    // just added to dataList.
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (!isNewback) {
                                    Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // loading was already cleared above, so a malformed page does not
                            // block later loads.
                            e.printStackTrace();
                        }

                    }
                });



    }


    /**
     * True when position 0 is visible and its top edge is at or below the list's top; with no
     * children it is true whenever the first position is 0.
     */
    final boolean isListAtTop() {
        if (listView.getFirstVisiblePosition() == 0) {
            int top = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
            return top >= 0;
        } else {
            return false;
        }
    }

    private View headerView;
    private SpacingTextView headerTitle;

    /**
     * Inflates the banner and title header and attaches it to the list before loadPage binds any
     * adapter.
     */
    private void initHeaderView() {
        LayoutInflater lif = LayoutInflater.from(getContext());
        headerView = lif.inflate(R.layout.layout_refresh_listview, null);
        headerTitle = (SpacingTextView) headerView.findViewById(R.id.tv_header_title);
        // Spreads the title letters through SpacingTextView's own spacing setter.
        headerTitle.setLetterSpacing(5.0f);
        bannerPager = (MyRollViewpager) headerView.findViewById(R.id.indexBanner);
        // Asks the banner's parent not to intercept touch events so horizontal swipes reach the
        // pager.
        bannerPager.getParent().requestDisallowInterceptTouchEvent(true);

        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.addHeaderView(headerView);
        backToTopButton = (ImageView) rootView.findViewById(R.id.iv_backToTopButton);
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
            }
        });

        backToTopButton.setVisibility(View.GONE);
        // Gives the first load an empty list to append to.
        dataList = new ArrayList();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = getActivity().getSharedPreferences("Allapp", Context.MODE_APPEND);
        preferences.getString("mobile", "");
        rootView = inflater.inflate(R.layout.fragment_home_layout, null);

        // Must precede initRefreshAndBanner, which uses listView, bannerPager and backToTopButton.
        initHeaderView();

        initRefreshAndBanner();

        return rootView;
    }

    //传入ListView  判断listview是否到底部
    public boolean isListAtBottom(ListView listView) {
        if (listView != null) {
            // getCount includes the header view, so the last index is the last card row.
            if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
                final View bottomChildView = listView.getChildAt(
                        listView.getLastVisiblePosition()
                                - listView.getFirstVisiblePosition());
                return bottomChildView != null && (listView.getHeight() >= bottomChildView.getBottom());
            }
        }
        return false;
    }

    private SharedPreferences preferences;

    /**
     * Every resume, including returning from WebViewActivity, drops the current list and reloads
     * page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        dataList = new ArrayList();
        adapter = null;
        pageNumber = 1;
        loadPage("" + pageNumber, "10", true);
    }


}
