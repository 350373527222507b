/*
 * Shows one of three states: a not-logged-in layout, a no-hiring layout, or tabbed talent lists.
 * On every resume, and whenever the fragment becomes visible, checkLoginAndLoad reloads the stored
 * credentials. It sends a job-list request only for a logged-in user with role 2, and
 * HiringStatusCallback then picks the layout. The tabs are two BossListFragment pages held by a
 * TalentPagerAdapter. The filter popup fires four requests whose callbacks fill the option lists
 * and selection maps kept in this fragment. Each request sends its parameters as a single
 * Gson-built JSON string in the form field "data".
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.CardAdapter;
import com.tellarex.laimianmian.adapter.TalentPagerAdapter;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.bean.CardInfo;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most views and lists are package-private so that the callbacks and listeners in this package can
 * read and change them directly.
 */
@SuppressLint("ValidFragment")
public class TalentFragment extends BaseFragment {
    /**
     * Holds the four option lists in the order job type, education, salary, years. This matches
     * the order of selectionMapList and filterRecyclers.
     */
    ArrayList tabItemLists;
    Map jobTypeSelection;
    Map eduSelection;
    Map salarySelection;
    Map jobYearSelection;
    ArrayList selectionMapList;
    private PopupWindow listPopup;
    SuperSwipeRefreshLayout refreshLayout;
    private ListView listView;
    private ArrayList listItems;
    private View rootView;
    TabLayout tabLayout;
    private ImageView arrowImage;
    ViewPager viewPager;
    private int memberId;
    private String token;
    private int companyId;
    private ArrayList pageFragments;
    private ArrayList tabTitles;
    private TalentPagerAdapter pagerAdapter;
    private int tabMode = 2;
    RelativeLayout contentLayout;
    LinearLayout noJobLayout;
    LinearLayout notLoginLayout;
    TextView titleText;
    private FrameLayout filterContainer;
    private TextView filterLabel;
    PopupWindow filterPopup;
    RecyclerView jobTypeRecycler;
    RecyclerView eduRecycler;
    RecyclerView salaryRecycler;
    RecyclerView yearRecycler;
    ArrayList jobTypeItems;
    private ArrayList eduItems;
    private ArrayList salaryItems;
    private ArrayList yearItems;
    /**
     * Four fixed slots, filled by showFilterPopup in the same order as tabItemLists.
     */
    RecyclerView[] filterRecyclers = new RecyclerView[4];

    /**
     * The stored member, token and company values are copied into fields on every call, so later
     * requests use the latest saved credentials.
     */
    private void checkLoginAndLoad() {
        String mobile = AppPrefs.getMobile(getActivity());
        int currRole = AppPrefs.getCurrRole(getActivity());
        this.memberId = AppPrefs.getResumeId(getActivity());
        this.token = AppPrefs.getToken(getActivity());
        this.companyId = AppPrefs.getComId(getActivity());
        // An empty stored mobile means no one is logged in.
        if (mobile.equals("")) {
            this.viewPager.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.GONE);
            this.notLoginLayout.setVisibility(View.VISIBLE);
            this.noJobLayout.setVisibility(View.GONE);
        } else if (currRole == 2) {
            Map hashMap = new HashMap();
            hashMap.put("token", this.token);
            hashMap.put("version", "" + AppPrefs.getVersionCode(getActivity()));
            String data = new Gson().toJson(hashMap);
            OkHttpUtils.post().url(ApiUrls.jobPublishList).addParams("data", data).build().execute(new HiringStatusCallback(this));
        } else {
            this.viewPager.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.GONE);
            this.notLoginLayout.setVisibility(View.VISIBLE);
            this.noJobLayout.setVisibility(View.GONE);
        }
    }

    private void loadTagData(int tagType) {
        // tag types 2, 6 and the rest fill filter lists 1, 2 and 3
        int listIndex = 2;
        if (tagType == 2) {
            listIndex = 1;
        } else if (tagType != 6) {
            listIndex = 3;
        }
        Map hashMap = new HashMap();
        hashMap.put("token", AppPrefs.getToken(getActivity()));
        hashMap.put("tagType", "" + tagType);
        hashMap.put("version", "" + AppPrefs.getVersionCode(getActivity()));
        String data = new Gson().toJson(hashMap);
        OkHttpUtils.post().url(ApiUrls.tagList).addParams("data", data).build().execute(new TagCallback(this, listIndex));
    }

    void setupFilterLists(RecyclerView recyclerView, RecyclerView eduList, RecyclerView salaryList, RecyclerView yearList) {
        // The first parameter is the job-type list. All four ids start as empty strings.
        String[] selectedIds = new String[]{"", "", "", ""};
        // View.post defers FilterCollector until the UI thread next processes its queue, after
        // work already posted to it.
        recyclerView.post(new FilterCollector(this, eduList, salaryList, yearList, recyclerView, selectedIds));
    }

    void showListPopup(String data) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_resume_list, null);
        // The popup spans the full width (-1 is MATCH_PARENT), is as tall as its content (-2 is
        // WRAP_CONTENT), and takes focus.
        this.listPopup = new PopupWindow(popupView, -1, -2, true);
        this.listPopup.setContentView(popupView);
        this.refreshLayout = (SuperSwipeRefreshLayout) popupView.findViewById(R.id.refreshlayout);
        this.refreshLayout.setBackgroundColor(Color.rgb(255, 250, 250));
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.discovery_header, null);
        LayoutInflater.from(getContext()).inflate(R.layout.vertical_loadmore_layout, null);
        this.refreshLayout.setHeaderView(headerView);
        this.refreshLayout.setOnPullRefreshListener(new LoadingListener(this));
        this.listView = (ListView) popupView.findViewById(R.id.lv_popup_list);
        // A new list on each call means the popup shows only the rows from this response.
        this.listItems = new ArrayList();
        // fillListPopup needs listView and listItems to be set first, which the steps above do.
        fillListPopup(data);
        this.listPopup.setTouchable(true);
        this.listPopup.setOutsideTouchable(true);
        // Setting a background drawable lets outside touches dismiss the popup on older platform
        // versions.
        this.listPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.listPopup.setOnDismissListener(new DismissListener(this));
        // The list drops down under the tab bar.
        this.listPopup.showAsDropDown(this.tabLayout);
    }

    void loadFilteredTalents(String jobTypeId, String eduId, String moneyId, String jobYearId) {
        this.pageFragments = new ArrayList();
        Map hashMap = new HashMap();
        // comId goes in as an int, so Gson writes it as a JSON number, while the filter ids and
        // the paging values are strings.
        hashMap.put("comId", this.companyId);
        hashMap.put("jobTypeId", jobTypeId);
        hashMap.put("eduId", eduId);
        hashMap.put("moneyId", moneyId);
        hashMap.put("jobYearId", jobYearId);
        hashMap.put("token", this.token);
        // Always asks for the first page of 10 results. companyId and token are the values read by
        // the last checkLoginAndLoad.
        hashMap.put("page", "0");
        hashMap.put("size", "10");
        hashMap.put("version", "" + AppPrefs.getVersionCode(getActivity()));
        OkHttpUtils.post().url(ApiUrls.findResumeListByCondition).addParams("data", new Gson().toJson(hashMap)).build().execute(new TalentSearchCallback(this));
    }

    /**
     * Called from HiringStatusCallback whenever no job is hiring, with or without jobs.
     */
    final void initFilterLabel() {
        this.filterLabel = (TextView) this.noJobLayout.findViewById(R.id.tv_to_search);
        this.filterLabel.setOnClickListener(new OpenReleaseListener(this));
    }

    private void fillListPopup(String data) {
        try {
            JSONArray rows = new JSONObject(data).getJSONObject("body").getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Some values are discarded. getString still throws if a key is missing, which
                // skips the remaining rows and the adapter setup below.
                String userId = row.getString("userId");
                String resumeId = row.getString("resumeId");
                String count = row.getString("count");
                String jobYear = row.getString("jobYear");
                String jobName = row.getString("jobName");
                row.getString("jobTypeId");
                String userName = row.getString("userName");
                String motto = row.getString("motto");
                String jobTagName = row.getString("jobTagName");
                String eduTagName = row.getString("eduTagName");
                String salaryName = row.getString("salaryName");
                String imgUrl = row.getString("imgUrl");
                String userLogo = row.getString("userLogo");
                String videoUrl = row.getString("videoUrl");
                // Unlike PageLoadCallback, the tag text is not cleared, so two empty tags show "-".
                CardInfo jobItem = new CardInfo(userLogo, userName, count, 2130837755, eduTagName + "-" + jobTagName, imgUrl, "求职：" + jobName, jobYear, salaryName, motto, userId, "", resumeId);
                // A row is kept only if userName and imgUrl are non-empty and neither tag name is
                // the literal "#null". For example, a row with eduTagName "#null" is dropped.
                if (!(userName.equals("") || jobYear + jobName == null || imgUrl.equals("") || jobTagName.equals("#null") || eduTagName.equals("#null"))) {
                    this.listItems.add(jobItem);
                }
            }
            // The adapter is created even when no row was kept, so the list then shows empty.
            CardAdapter cardAdapter = new CardAdapter(getActivity(), this.listItems);
            this.listView.setAdapter(cardAdapter);
            cardAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to pageFragments without clearing it, so it relies on initViews having supplied a fresh
     * list. Called twice without initViews, it would hold four pages for two titles.
     */
    final void setupTabs() {
        this.tabTitles = new ArrayList();
        this.tabTitles.add("最新");
        this.tabTitles.add("推荐");
        // The fragment order matches the title order, so the first tab shows the "thenew" page.
        this.pageFragments.add(new BossListFragment("thenew"));
        this.pageFragments.add(new BossListFragment("tuijian"));
        this.pagerAdapter = new TalentPagerAdapter(getChildFragmentManager(), getContext(), this.pageFragments, this.tabTitles);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    /**
     * Needs rootView from createContentView. It looks the views up again and replaces
     * pageFragments with an empty list.
     */
    final void initViews() {
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tab_item_category);
        this.arrowImage = (ImageView) this.rootView.findViewById(R.id.img_arrow);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.viewpager);
        this.titleText = (TextView) this.rootView.findViewById(R.id.title);
        this.filterContainer = (FrameLayout) this.rootView.findViewById(R.id.fl_filter);
        this.pageFragments = new ArrayList();
        // A tap on the filter area is handled by RefreshClickListener.
        this.filterContainer.setOnClickListener(new RefreshClickListener(this));
    }

    final void showFilterPopup() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_filter_menu, null);
        this.filterPopup = new PopupWindow(popupView, -1, -2, true);
        this.filterPopup.setContentView(popupView);
        this.jobTypeRecycler = (RecyclerView) popupView.findViewById(R.id.rv_std_type);
        this.eduRecycler = (RecyclerView) popupView.findViewById(R.id.rv_std_edu);
        this.salaryRecycler = (RecyclerView) popupView.findViewById(R.id.rv_std_salary);
        this.yearRecycler = (RecyclerView) popupView.findViewById(R.id.rv_std_year);
        TextView confirmView = (TextView) popupView.findViewById(R.id.tv_confirm);
        // The slots and the lists created by initFilterMaps must exist before the requests below
        // are sent, because their callbacks fill them.
        this.filterRecyclers[0] = this.jobTypeRecycler;
        this.filterRecyclers[1] = this.eduRecycler;
        this.filterRecyclers[2] = this.salaryRecycler;
        this.filterRecyclers[3] = this.yearRecycler;
        // Each opening replaces all option lists and selection maps, discarding earlier choices.
        initFilterMaps();
        // Four requests follow: one for published jobs and three for tag lists. Their callbacks
        // may complete in any order.
        loadFilterOptions();
        loadTagData(2);
        loadTagData(6);
        loadTagData(1);
        confirmView.setOnClickListener(new TabClickListener(this));
        this.filterPopup.setTouchable(true);
        this.filterPopup.setOutsideTouchable(true);
        this.filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The filter menu drops down under the content area.
        this.filterPopup.showAsDropDown(this.contentLayout);
    }

    /**
     * Uses the same endpoint and payload as the hiring check in checkLoginAndLoad, but the
     * response goes to RecruitingJobsCallback.
     */
    private void loadFilterOptions() {
        Map hashMap = new HashMap();
        hashMap.put("token", this.token);
        hashMap.put("version", "" + AppPrefs.getVersionCode(getActivity()));
        String data = new Gson().toJson(hashMap);
        OkHttpUtils.post().url(ApiUrls.jobPublishList).addParams("data", data).build().execute(new RecruitingJobsCallback(this));
    }

    private void initFilterMaps() {
        this.tabItemLists = new ArrayList();
        this.jobTypeItems = new ArrayList();
        this.eduItems = new ArrayList();
        this.salaryItems = new ArrayList();
        this.yearItems = new ArrayList();
        this.tabItemLists.add(this.jobTypeItems);
        this.tabItemLists.add(this.eduItems);
        this.tabItemLists.add(this.salaryItems);
        this.tabItemLists.add(this.yearItems);
        this.selectionMapList = new ArrayList();
        this.jobTypeSelection = new HashMap();
        this.eduSelection = new HashMap();
        this.salarySelection = new HashMap();
        this.jobYearSelection = new HashMap();
        this.selectionMapList.add(this.jobTypeSelection);
        this.selectionMapList.add(this.eduSelection);
        this.selectionMapList.add(this.salarySelection);
        this.selectionMapList.add(this.jobYearSelection);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The three state layouts are looked up here because checkLoginAndLoad and
        // HiringStatusCallback set their visibility later.
        this.rootView = layoutInflater.inflate(R.layout.content_fragment_talent, null);
        this.contentLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_fragment_talent_content);
        this.noJobLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_no_job);
        this.notLoginLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_no_login);
        // Tabs are built once here, before any hiring check, so the pager has its pages even
        // before the layout is chosen.
        initViews();
        setupTabs();
        return this.rootView;
    }

    @Override
    public void onViewReady(View view, Bundle bundle) {
        super.onViewReady(view, bundle);
    }

    /**
     * A page the pager re-creates keeps its cached view, whose tabs belong to the child manager of
     * before; they are rebuilt on the new one before the pager restores its pages.
     */
    @Override
    public void onViewRestored(View view, Bundle bundle) {
        initViews();
        setupTabs();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the login and hiring check on every resume, so the chosen layout follows the latest
        // stored login.
        checkLoginAndLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the fragment is attached. The null check keeps the preference
        // reads from running without an activity.
        if (getActivity() != null) {
            if (isVisibleToUser) {
                // Runs the check only when the fragment becomes visible, not when it is hidden.
                checkLoginAndLoad();
            }
        }
    }
}
