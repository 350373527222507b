/*
 * Builds a home screen with two swipeable talent list tabs and a filter bar that opens a popup of
 * pickers and tag grids for searching jobs. createContentView runs initViews and then setupTabs,
 * and a click on the filter bar runs showFilterPopup, which finds the pickers, fires requests for
 * job categories, regions and three tag lists, and wires a confirm button. Each request puts the
 * token, the app version code and its own keys in a map, turns it into JSON with Gson and posts it
 * as the form field "data" through OkHttpUtils. The reply goes to a callback class that fills this
 * fragment's package-visible lists, maps and views. searchJobs reads the pickers' selections back
 * through the name-to-id maps and sends the search, and showJobListPopup lists the rows of a reply
 * string in a dropdown.
 */
package com.tellarex.laimianmian.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.adapter.CardAdapter;
import com.tellarex.laimianmian.adapter.TalentPagerAdapter;
import com.tellarex.laimianmian.bean.CardInfo;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class JobSearchFragment extends BaseFragment {

    /**
     * Set in initViews; setupTabs links it to viewPager, and parseJobList changes its indicator
     * color.
     */
    TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Raw list of the tab pages, created in initViews and filled in setupTabs, index-aligned with
     * tabTitles.
     */
    private ArrayList fragments;
    private ArrayList<String> tabTitles;
    private TalentPagerAdapter pagerAdapter;
    /**
     * Login token read from AppPrefs in initViews and sent with every request below.
     */
    private String token;
    /**
     * Anchor view under which both popups drop down.
     */
    private RelativeLayout anchorLayout;
    private ImageView headerImage;
    /**
     * Static, so one value is shared by all instances of this class; the last initViews to run
     * sets it.
     */
    public static FrameLayout filterBar;
    /**
     * Names and ids for the intension choices, replaced by loadIntensions before each request.
     */
    ArrayList typeNames;
    Map typeIdMap;
    /**
     * Region pickers from the filter layout, rebound each time showFilterPopup runs; searchJobs
     * reads their selected indexes.
     */
    private LoopView provinceLoop, cityLoop, districtLoop;
    private PopupWindow jobListPopup;
    private ArrayList jobItems;
    /**
     * Created in initTagLists and held in tagLists at indexes 0, 1 and 2.
     */
    private ArrayList expTags, scaleTags, finTags;
    ArrayList tagLists;
    /**
     * Tag name to id maps, each seeded with "不限" mapped to "0", held in tagIdMaps at the same
     * indexes as the lists.
     */
    Map expIds, scaleIds, finIds;
    ArrayList tagIdMaps;
    /**
     * Category name to id maps, replaced by each of the three category load methods before its
     * request.
     */
    Map industryIds, subIndustryIds, jobTypeIds;
    ArrayList<String> industries, subIndustries, jobTypes;
    ArrayList<String> provinces, cities, districts;
    /**
     * Region name to id maps; provinceIds and cityIds start empty, districtIds starts with "不限"
     * mapped to "0".
     */
    Map<String, String> provinceIds, cityIds, districtIds;
    TextView emptyView;
    /**
     * The three tag grids of the filter popup; tagGrids holds them at indexes 0, 1 and 2.
     */
    RecyclerView firstTagGrid, secondTagGrid, thirdTagGrid;
    SuperSwipeRefreshLayout refreshLayout;
    Handler handler = new ResultHandler(this);

    private String[] selectedValues = new String[4];
    /**
     * Indexed by tabIndex; TagListCallback and TagClickListener look grids up here.
     */
    RecyclerView[]tagGrids = new RecyclerView[3];
    /**
     * A final array whose entries are still cleared to "" by syncTagGrids.
     */
    final String[] defaultValues = new String[]{"", "", ""};
    final String[] blankValues = new String[]{""};
    PopupWindow filterPopup;
    ListView jobListView;
    private TextView confirmText;
    private View rootView;
    /**
     * Third category picker; searchJobs reads its selection when no intension id is given.
     */
    LoopView jobTypeLoop;
    //初始化Tab
    private void setupTabs() {
        // Titles are matched to pages by index, so the first title labels the "thenew" page and
        // the second the "tuijian" page.
        tabTitles = new ArrayList<>();
        tabTitles.add("最新");
        tabTitles.add("推荐");

        // fragments must already exist; initViews creates it, which is why createContentView calls
        // initViews first.
        fragments.add(new TalentListFragment("thenew"));
        fragments.add(new TalentListFragment("tuijian"));
        pagerAdapter = new TalentPagerAdapter(getChildFragmentManager(),
                getContext(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so this must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }



    /**
     * Maps the server tag type to a slot in tagLists, tagIdMaps and tagGrids: 1 gives 0, 3 gives 1
     * and any other value gives 2, so loadTagList(4) fills finTags and the third grid.
     */
    private void loadTagList(final int tagType) {//加载 经验 规模 融资 1,3,4
        final int tabIndex;
        if (tagType == 1) {//经验
            tabIndex = 0;
        } else if (tagType ==3) {//规模
            tabIndex = 1;
        } else {
            tabIndex = 2;
        }
        // The payload carries token, tagType as a string and the version code; the reply is parsed
        // by TagListCallback with the slot index.
        Map map = new HashMap();
        map.put("token",token);
        map.put("tagType",tagType+"");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils
                .post()//
                .url(ApiUrls.tagList)//
                .addParams("data",str)
                .build()//
                .execute(new TagListCallback(this, tabIndex));

    }

    /**
     * Posts the work to the grid's message queue, so it runs after the current event has finished
     * rather than inside it.
     */
    void clearOtherTagChecks(final RecyclerView grid) {//首项“不限”选中时取消其余选项
        grid.post(new FirstTagRunnable(this, grid));
    }
    final void syncTagGrids(RecyclerView grid0, RecyclerView grid1, RecyclerView grid2, RecyclerView grid3) {
        // Clears all three defaultValues entries and the single blankValues entry before posting;
        // grid0 is passed last to LayoutPassRunnable.
        defaultValues[0] = defaultValues[1] = defaultValues[2] = blankValues[0] = "";
        grid0.post(new LayoutPassRunnable(this, grid1, grid2, grid3, grid0));
    }
    //展示TagGrid
    void showTagGrid(RecyclerView grid, ArrayList arrayList) {
        // Builds a fresh adapter and 4-column vertical grid over arrayList; no row click listener
        // is set here, unlike in TagListCallback.
        TagListAdapter tagListAdapter = new TagListAdapter(this, getActivity(), arrayList);
        GridLayoutManager tagGridManager = new GridLayoutManager(getActivity(),4,GridLayoutManager.VERTICAL, false);
        grid.setLayoutManager(tagGridManager);
        grid.setAdapter(tagListAdapter);
        tagListAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces typeNames and typeIdMap before the request, so the IntensionTagCallback reply fills
     * fresh containers; the two layouts and the grid are handed to that callback.
     */
    private void loadIntensions(final LinearLayout linearLayout,final RecyclerView grid, final LinearLayout layout) {
        typeNames = new ArrayList();
        typeIdMap = new HashMap();
        Map map = new HashMap();
        map.put("token",token);
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);
        OkHttpUtils.post()//
                .url(ApiUrls.jobIntensionList)//
                .addParams("data",str)
                .build()//
                .execute(new IntensionTagCallback(JobSearchFragment.this,linearLayout, layout, grid));
    }

    /**
     * Provinces are requested with areaId "1" and areaType "2"; provinces and provinceIds are
     * replaced first and the reply goes to AreaLoopCallback with all three pickers.
     */
    private void loadProvinces(LoopView loopView, LoopView loopView2,LoopView loopView3) {
        provinces = new ArrayList();
        provinceIds = new HashMap();
        Map map = new HashMap();
        map.put("token",token);
        map.put("areaId","1");
        map.put("areaType","2");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils
                .post()//
                .url(ApiUrls.regionList)//
                .addParams("data",str)
                .build()//
                .execute(new AreaLoopCallback(JobSearchFragment.this,loopView, loopView2, loopView3));
    }

    /**
     * Sends the given province id as areaId with areaType "3"; cities and cityIds are replaced
     * first, so earlier cities are dropped.
     */
    void loadCities(LoopView loopView, LoopView loopView2, String provinceId) {
        cities = new ArrayList();
        cityIds = new HashMap();
        Map map = new HashMap();
        map.put("token",token);
        map.put("areaId",provinceId);
        map.put("areaType","3");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils
                .post()//
                .url(ApiUrls.regionList)//
                .addParams("data",str)
                .build()//
                .execute(new CityCallback(this, loopView, loopView2));
    }

    /**
     * Sends the city id as areaId with areaType "4"; unlike provinces and cities, the list and map
     * are seeded with "不限" mapped to "0" before the request.
     */
    void loadDistricts(LoopView loopView, String cityId) {
        districts = new ArrayList();
        districts.add("不限");
        districtIds = new HashMap();
        districtIds.put("不限","0");
        Map map = new HashMap();
        map.put("token",token);
        map.put("areaId",cityId);
        map.put("areaType","4");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils
                .post()//
                .url(ApiUrls.regionList)//
                .addParams("data",str)
                .build()//
                .execute(new DistrictCallback(this,loopView));
    }

    /**
     * Each call inflates a new layout and replaces jobListPopup, rebinding refreshLayout and
     * jobListView to the new views.
     */
    void showJobListPopup(String result) {

        //listView
        View layout3 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list, null);
        // The last argument makes the popup focusable.
        jobListPopup = new PopupWindow(layout3, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        jobListPopup.setContentView(layout3);
        refreshLayout = (SuperSwipeRefreshLayout)layout3.findViewById(R.id.container);

        refreshLayout.setBackgroundColor(Color.rgb(255,250,250));
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_header_light, null);//默认加载
        LayoutInflater.from(getContext()).inflate(R.layout.layout_swipe_footer_default, null);//默认加载
        refreshLayout.setHeaderView(header);
        refreshLayout.setOnPullRefreshListener(new RefreshStartListener(this));
        jobListView = (ListView)layout3.findViewById(R.id.list);
        jobListView.setOnScrollListener(new ListScrollListener(this));

        // jobItems is replaced before parsing, so rows from an earlier search are not kept.
        jobItems = new ArrayList();
        parseJobList(result);

        jobListPopup.setTouchable(true);
        jobListPopup.setOutsideTouchable(true);
        //主要是这三句，要呈现PopupWindow，可点击之外的位置消失而不出现“外部点击无响应”的状况
        jobListPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        jobListPopup.setOnDismissListener(new PopupDismissListener(this));
        // Drops down right under anchorLayout with no offset.
        jobListPopup.showAsDropDown(anchorLayout,0 ,0);
    }

    /**
     * True when the first visible row is position 0 and its top is not above the list's top; with
     * no children the top counts as 0. Example: first visible 0 with child top -12 gives false.
     */
    final boolean isListAtTop() {// listview 到达顶部的判定方法
        return !(this.jobListView.getFirstVisiblePosition() != 0 || (this.jobListView.getChildCount() > 0 ? this.jobListView.getChildAt(0).getTop() : 0) < 0);
    }

    /**
     * True only when the last visible position is the adapter's last item and that row's bottom
     * fits within the list height; a null list or a partly hidden last row gives false.
     */
    public boolean isListAtBottom(ListView listView) {//判断listview是否到达底部
        if (listView != null) {
            if ((listView.getLastVisiblePosition() == listView.getCount() - 1)) {
                // Children are indexed from the first visible position, so for positions 5 to 9 on
                // screen, 9 minus 5 picks child 4.
                View lastVisibleItemView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
                if (lastVisibleItemView != null && listView.getHeight() >= lastVisibleItemView.getBottom()) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Needs showFilterPopup to have set the pickers and the replies to have filled the lists,
     * since each id is found by taking a picker's selected index into a name list and that name
     * into its id map; an empty list makes get throw IndexOutOfBoundsException.
     */
    final void searchJobs(String jobIntensionId, String jobTypeIds1, String regionId, String provinceId, String cityId, String expId, String scaleId, String finId) {
        // With an empty jobIntensionId the job type id comes from the jobTypeLoop selection,
        // otherwise jobTypeIds1 is sent as given; e.g. selection 2 reads jobTypes.get(2) and looks
        // up that name's id.
        String jobTypeId = jobIntensionId.equals("") ? jobTypeIds.get(jobTypes.get(jobTypeLoop.getSelectedItem())) + "" : jobTypeIds1;
        String provinceId1 = provinceIds.get(provinces.get(provinceLoop.getSelectedItem()));//省级区域名称获取ID
        String cityId1 = cityIds.get(cities.get(cityLoop.getSelectedItem()));
        // A district selection of 0 sends "0", from the seeded "不限" entry.
        String areaId1 = districtIds.get(districts.get(districtLoop.getSelectedItem()));

        Map map = new HashMap();
        map.put("token",token);
        map.put("jobIntensionIds",jobIntensionId);
        map.put("jobTypeId", jobTypeId);
        map.put("provinceId", provinceId1);
        map.put("cityId", cityId1);
        map.put("areaId", areaId1);
        map.put("expIds",expId);
        map.put("scaleIds",scaleId);
        map.put("finIds",finId);
        // Always asks for page "0" with size "10".
        map.put("size","10");
        map.put("page","0");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils.post()//
                .url(ApiUrls.findJobByGroup)//
                .addParams("data",str)
                .build()//
                .execute(new ResultCallback(this));
    }

    /**
     * Parses body.rows into CardInfo entries. A missing key throws and ends the loop, but items
     * already added stay in jobItems.
     */
    private void parseJobList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONArray jsonArray = body.getJSONArray("rows");//主体

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String userName = obj.getString("nickName");//获取人才昵称
                String portraitUrl = obj.getString("userLogo");//人才头像
                String companyShortName = obj.getString("shortName");//公司缩写
                String companyLogo = obj.getString("imgUrl");//公司logo url
                // userId is taken from the "count" key.
                String userId = obj.getString("count");
                String jobId = obj.getString("jobId");//职位ID
                String jobRequirement= "职位："+obj.getString("jobTagName");
                String education=obj.getString("eduTagName");
                String salaryRequirement=obj.getString("salaryTagName");
                int isLike=2130837605;
                String voiceUrl="";
                String otherUrl ="";
                CardInfo jobItem = new CardInfo(portraitUrl,
                        userName,
                        userId,
                        isLike,
                        companyShortName,
                        companyLogo,
                        jobRequirement,
                        education,
                        salaryRequirement,
                        "",
                        voiceUrl,
                        jobId,
                        otherUrl);
                // A row is kept only with a non-empty nickName, a non-null shortName, a non-null
                // and non-empty imgUrl, and non-empty job and education strings; e.g. a row whose
                // eduTagName is "" is dropped.
                if (!(userName.equals("")) && companyShortName!=null&&!"".equals(companyLogo) && companyLogo != null && !jobRequirement.equals("") && !education.equals("")) {
                    jobItems.add(jobItem);
                }
                // The adapter is built over jobItems and set inside the loop, so the list shows
                // every row kept so far even if a later row throws.
                CardAdapter cardAdapter = new CardAdapter(getContext(), jobItems);
                cardAdapter.notifyDataSetChanged();
                jobListView.setAdapter(cardAdapter);
                emptyView.setVisibility(View.VISIBLE);

                tabLayout.setSelectedTabIndicatorColor(Color.alpha(Color.WHITE));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each call inflates a new layout and rebuilds filterPopup, rebinding the pickers and tag
     * grids to it; the requests below fill them when their replies arrive.
     */
    final void showFilterPopup() {
        //filter
        View layout2 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter, null);
        filterPopup = new PopupWindow(layout2, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setContentView(layout2);
        //industry
        LoopView firstIndLoop = (LoopView)layout2.findViewById(R.id.firstLoop);
        LoopView secondIndLoop = (LoopView)layout2.findViewById(R.id.secondLoop);
        //jobType
        jobTypeLoop = (LoopView)layout2.findViewById(R.id.thirdLoop);
        provinceLoop = (LoopView)layout2.findViewById(R.id.loopView1);
        cityLoop = (LoopView)layout2.findViewById(R.id.loopView2);
        districtLoop = (LoopView)layout2.findViewById(R.id.loopView3);
        //求职意向
        final LinearLayout layoutIntension = (LinearLayout)layout2.findViewById(R.id.X0);
        final LinearLayout layoutForSelect = (LinearLayout)layout2.findViewById(R.id.layoutForSelect);//装载option
        RecyclerView jobIntensionGrid = (RecyclerView)layout2.findViewById(R.id.grid0);
        // The intension grid and its two layouts go straight to loadIntensions, which hands them
        // to its callback.
        loadIntensions(layoutIntension,jobIntensionGrid, layoutForSelect);
        firstTagGrid = (RecyclerView)layout2.findViewById(R.id.grid_1);//三个展开列表
        secondTagGrid = (RecyclerView)layout2.findViewById(R.id.grid_2);
        thirdTagGrid = (RecyclerView)layout2.findViewById(R.id.grid_3);
        // The order matches tabIndex and the reading order of syncTagGrids: grid_1 takes
        // experience, grid_2 scale and grid_3 financing.
        tagGrids[0] = firstTagGrid;tagGrids[1] = secondTagGrid;tagGrids[2] = thirdTagGrid;

        loadTopIndustries(firstIndLoop, secondIndLoop, jobTypeLoop);
        loadProvinces(provinceLoop,cityLoop, districtLoop);//省 市 县
        // Must run before the three loadTagList calls, since TagListCallback appends into tagLists
        // and tagIdMaps by index.
        initTagLists();
        loadTagList(1);//经验
        loadTagList(3);//规模
        loadTagList(4);//融资

        //confirm
        confirmText = (TextView)layout2.findViewById(R.id.textViewConfirm);
        // The confirm listener receives this fragment and the intension grid.
        confirmText.setOnClickListener(new SearchClickListener(this, jobIntensionGrid));

        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        //主要是这两句，要呈现PopupWindow，可点击之外的位置消失而不出现“外部点击无响应”的状况
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dropped down under the same anchor as the job list popup.
        filterPopup.showAsDropDown(anchorLayout);
    }

    /**
     * Rebuilds three empty tag lists and three id maps seeded with "不限" mapped to "0";
     * TagListCallback adds "不限" to the list itself, so name and id line up once a reply arrives.
     */
    private void initTagLists() {
        //招聘详细
        tagLists = new ArrayList();
        expTags = new ArrayList();
        scaleTags = new ArrayList();
        finTags = new ArrayList();
        tagLists.add(expTags);tagLists.add(scaleTags);tagLists.add(finTags);
        tagIdMaps = new ArrayList();
        expIds = new HashMap();
        expIds.put("不限","0");
        scaleIds = new HashMap();
        scaleIds.put("不限","0");
        finIds = new HashMap();
        finIds.put("不限","0");
        tagIdMaps.add(expIds);tagIdMaps.add(scaleIds);tagIdMaps.add(finIds);

    }

    /**
     * Top-level categories are requested with pId "0" and level "1"; industries and industryIds
     * are replaced first and all three pickers go to JobCategoryCallback.
     */
    private void loadTopIndustries(LoopView loopView, LoopView loopView2, LoopView loopView3) {
        //招聘方向
        industryIds = new HashMap();
        industries = new ArrayList();
        Map map = new HashMap();
        map.put("token",token);
        map.put("pId","0");
        map.put("level","1");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils
                .post()//
                .url(ApiUrls.publishJobType)//
                .addParams("data",str)
                .build()//
                .execute(new JobCategoryCallback(JobSearchFragment.this,loopView, loopView2, loopView3));
    }

    /**
     * Sends the parent's id as pId with level "2"; subIndustries and subIndustryIds are replaced
     * first.
     */
    void loadSubIndustries(LoopView loopView, LoopView loopView2, String parentId) {
        subIndustries = new ArrayList();
        subIndustryIds = new HashMap();
        Map map = new HashMap();
        map.put("token",token);
        map.put("pId",parentId);
        map.put("level","2");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils
                .post()//
                .url(ApiUrls.publishJobType)//
                .addParams("data",str)
                .build()//
                .execute(new JobSubCallback(this, loopView, loopView2));
    }

    /**
     * Sends the parent's id as pId with level "3"; jobTypes and jobTypeIds are replaced here and
     * later read by searchJobs.
     */
    void loadJobTypes(LoopView loopView, String parentId) {
        jobTypes = new ArrayList();
        jobTypeIds = new HashMap();
        Map map = new HashMap();
        map.put("token",token);
        map.put("pId",parentId);
        map.put("level","3");
        map.put("version", AppPrefs.getVersionCode(getActivity())+"");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String str = gson.toJson(map);//转换json
        OkHttpUtils
                .post()//
                .url(ApiUrls.publishJobType)//
                .addParams("data",str)
                .build()//
                .execute(new JobTypeCallback(JobSearchFragment.this, loopView));
    }

    private void initViews() {
        // The token is read once per view creation and reused by every request.
        token = AppPrefs.getToken(getActivity());

        anchorLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);
        filterBar = (FrameLayout)rootView.findViewById(R.id.scrollX0);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        headerImage = (ImageView)rootView.findViewById(R.id.imageViewPurple);
        emptyView = (TextView)rootView.findViewById(R.id.textViewEmpty);
        // With an empty stored mobile or a role other than 1 the filter bar is hidden, as after a
        // login or role switch. Its click listener is still attached below.
        if (AppPrefs.getMobile(getActivity()).equals("") || AppPrefs.getCurrRole(getActivity()) != 1) {
            // GONE also removes the bar from layout, not only from sight.
            filterBar.setVisibility(View.GONE);
        }
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Created here and filled by setupTabs.
        fragments = new ArrayList<>();




        // The listener is attached whether or not the bar was hidden above.
        filterBar.setOnClickListener(new FilterClickListener(this));
    }

    @Override
    public View createContentView (LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        rootView  = inflater.inflate(R.layout.recruiting_fragment,null);
        // initViews must come before setupTabs, which uses viewPager, tabLayout and fragments set
        // there.
        initViews();

        setupTabs();

        return rootView;
    }
}
