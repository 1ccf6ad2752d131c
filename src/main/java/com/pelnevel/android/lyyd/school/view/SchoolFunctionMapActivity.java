/*
 * Shows a campus map with area tabs and markers, lets the user search for places, and plans
 * walking, riding or driving routes between two points. setupMapData finds the views, builds the
 * adapters and animated panels, then loads area and bubble data; the success callback of that load
 * creates the tabs and markers. initOverlays wires every click and editor listener. Place search
 * and endpoint search share one presenter and one PoiSearch callback, so the static searchMode
 * decides which list onPoiSearched fills. Route requests go through searchRoute, which clears old
 * state and needs both startPoint and endPoint; the RouteSearch callbacks then build overlays and
 * plan cards at matching indexes.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.adapter.RoutePlanListAdapter;
import com.pelnevel.android.lyyd.school.adapter.RvLoadMoreAdapter;
import com.pelnevel.android.lyyd.school.animation.BottomSheetAnimator;
import com.pelnevel.android.lyyd.school.animation.TabBarAnimator;
import com.pelnevel.android.lyyd.school.entity.Data;
import com.pelnevel.android.lyyd.school.entity.PlanIndex;
import com.pelnevel.android.lyyd.school.overlay.BikeRouteOverlay;
import com.pelnevel.android.lyyd.school.overlay.DriveRouteOverlay;
import com.pelnevel.android.lyyd.school.overlay.RouteOverlay;
import com.pelnevel.android.lyyd.school.overlay.WalkRouteOverlay;
import com.pelnevel.android.lyyd.school.presenter.SchoolMapSearchPimpl;
import com.pelnevel.android.lyyd.school.widget.MapNavigationLauncher;
import com.pelnevel.android.lyyd.school.widget.MapStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both search listeners itself, so every place search and route request started here
 * reports back to this activity's callbacks.
 */
public class SchoolFunctionMapActivity extends BaseMapActivity implements PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_school_activity_function_map;
    }

    /**
     * 当前搜索模式
     * 3:搜索框的地点搜索
     * 4:路线起终点输入框的搜索
     */
    public static int searchMode;
    /**
     * These are the two values written to searchMode: searchPoi sets poiMode and the endpoint
     * editor listener sets routeMode. onPoiSearched and both item tap handlers branch on them.
     */
    private final int poiMode = 3;
    private final int routeMode = 4;
    //我的位置
    private final String myLocationText = "我的位置";
    //起始点相同
    private final String sameStartEndMessage = "起始点不能一样";

    private EditText startEdit,endEdit;
    /**
     * Starts as the my-location label, matching flows that copy startPoint from myLocation;
     * searchRoute also falls back to this label when the name is empty.
     */
    private String startName = myLocationText ;//起点住址
    private String endName;//终点住址
    private RelativeLayout switchLayout;

    private CheckBox walkCheck,rideCheck,driveCheck;
    private TextView navigationText;
    //保存起点终点住址坐标点
    private LatLng startPoint,endPoint;

    /**
     * Result page for the current search, shared by both result lists. Every new search resets it
     * to 1, and each load-more increments it before asking the presenter for that page.
     */
    private int pageIndex = 1;
    private SchoolMapSearchPimpl mapSearchPresenter;
    private EditText searchEdit;//搜索
    private RecyclerView remindList;//底部弹出搜索结果列表
    private BottomSheetBehavior bottomSheet;//搜索结果列表底部弹框

    private RvLoadMoreAdapter remindAdapter;//搜索结果列表适配器 地点搜索显示
    private RvLoadMoreAdapter searchAdapter;//搜索结果列表适配器 路线起终点搜索显示

    /**
     * Position of the selected area's marker. It is the center for place queries and the route end
     * for the plan button; searchPoi does nothing while it is null.
     */
    private LatLng centerLatLng;//中心点坐标
    private LatLng myLocation;//我的位置坐标
    /**
     * Filled by reverse geocoding in onLocationChanged; until that succeeds, searches pass it as
     * null.
     */
    private String cityCode;//城市编码
    private TabLayout areaTabs;//切换配置区域栏
    private RecyclerView searchList;//路线起终点搜索结果列表

    private View planButton, locationButton;//计划按钮，我的位置按钮
    private LinearLayout routeSearchLayout;//地点搜索界面
    private LinearLayout routeSelectLayout;//路线选择面板

    //搜索结果列表位置动画效果
    private TabBarAnimator searchPanel;
    //路线栏动画效果
    private BottomSheetAnimator routePanel;
    private LinearLayout headLayout, footLayout;//路线头栏和底栏
    private RecyclerView planListRecycler;//路径规划线路结果列表 滑动选择路径
    /**
     * Index-aligned with routeOverlays: the nth plan card describes the nth overlay, and the plan
     * click handler relies on that.
     */
    private List<PlanIndex> planIndexList;//路径规划路线结果必备信息集合
    private RoutePlanListAdapter planListAdapter;//路径规划线路结果列表适配器
    private MapStateManager overlayManager;
    //路线搜索
    private RouteSearch routeSearch;

    private WalkRouteResult walkRouteResult;//步行线路
    private LinearLayout routeLocationLayout;//起始点位置提示栏

    private List<PoiItem> remindPois = new ArrayList<>();//地点搜索结果
    private List<PoiItem> searchPois = new ArrayList<>();//路线起终点搜索结果
    /**
     * Bubble and area markers are kept in separate lists so the info window click can tell which
     * kind was tapped. areaMarkers is also index-aligned with areaList and the tabs.
     */
    private List<Marker> bubbleMarkers = new ArrayList<>();
    private List<Marker> areaMarkers = new ArrayList<>();
    public List<Data.BUBBLEBean> bubbleList = new ArrayList<>();
    public List<Data.AREABean> areaList = new ArrayList<>();
    /**
     * Holds the overlays of the latest route result. searchRoute clears it before each request,
     * and the route callbacks fill it in path order.
     */
    private List<RouteOverlay> routeOverlays = new ArrayList<>();

    @Override
    public MapView createMapView() {
        return findViewById(R.id.mv_map);
    }

    @Override
    public void setupMapData() {
        // Order matters here: the adapters and panels need the views found first, and loadMapData
        // needs the presenter and overlay manager created in initAdaptersAndPanels.
        initMapViews();
        initAdaptersAndPanels();
        loadMapData();
    }

    /**
     * 初始化所有View控件
     * findViewById()
     */
    private void initMapViews() {
        areaTabs = findViewById(R.id.tl_layout);
        locationButton = findViewById(R.id.iv_location);
        planButton = findViewById(R.id.rl_plan);
        searchEdit = findViewById(R.id.ed_search);
        remindList = findViewById(R.id.rl_remind);
        headLayout = findViewById(R.id.ll_head);
        footLayout = findViewById(R.id.ll_foot);
        startEdit = findViewById(R.id.ed_start);
        endEdit = findViewById(R.id.ed_end);
        switchLayout = findViewById(R.id.rl_switch);
        walkCheck = findViewById(R.id.cb_walk);
        rideCheck = findViewById(R.id.cb_ride);
        navigationText = findViewById(R.id.tv_Navi);
        driveCheck = findViewById(R.id.cb_drive);
        routeSearchLayout = findViewById(R.id.ll_route_search);
        searchList = findViewById(R.id.rv_search);
        routeLocationLayout = findViewById(R.id.ll_route_location);
        routeSelectLayout = findViewById(R.id.ll_route_select);
        planListRecycler = findViewById(R.id.rv_plan_list);
    }

    //driveCheck  0,  rideCheck  3,  walkCheck  2 ,  else 2
    private int getRouteType(){
        if (driveCheck.isChecked()) {
            return 0;
        }else if (rideCheck.isChecked()) {
            return 3;
        }else {
            return 2;
        }
    }

    /**
     * 初始化 Overlay Adapter Panel
     * overlayManager    mapSearchPresenter...
     * remindAdapter setData...(searchPanel,routePanel,planListAdapter)
     */
    private void initAdaptersAndPanels() {
        overlayManager = new MapStateManager(aMap, context);
        mapSearchPresenter = new SchoolMapSearchPimpl(this);
        // The results sheet starts hidden; onPoiSearched collapses it into view once place results
        // arrive.
        bottomSheet = BottomSheetBehavior.from(remindList);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The two result adapters are built with different boolean flags. Each is given its own
        // list: remindPois for place search, searchPois for route endpoints.
        remindAdapter = new RvLoadMoreAdapter(this, true);
        remindAdapter.attachToRecyclerView(remindList);
        remindAdapter.setData(remindPois);
        remindList.setLayoutManager(new LinearLayoutManager(this));
        remindList.setAdapter(remindAdapter);
        searchAdapter = new RvLoadMoreAdapter(this, false);
        searchAdapter.attachToRecyclerView(searchList);
        searchAdapter.setData(searchPois);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(searchAdapter);
        // The two panels share bottomSheet and overlayManager and are what pushOverlay is called
        // with when switching between place search and route planning.
        searchPanel = new TabBarAnimator(areaTabs, bottomSheet,
                overlayManager, locationButton, planButton);
        routePanel = new BottomSheetAnimator(headLayout, footLayout,
                bottomSheet, routeSearchLayout, routeSelectLayout, overlayManager);
        planIndexList = new ArrayList<>();
        LinearLayoutManager planListLayoutManager = new LinearLayoutManager(context);
        // Plan cards scroll sideways, one card per route path found.
        planListLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        planListRecycler.setLayoutManager(planListLayoutManager);
        planListAdapter = new RoutePlanListAdapter(context);
        planListAdapter.setData(planIndexList);
        planListRecycler.setAdapter(planListAdapter);
        // Views have no height until the first layout, so this listener waits for it and removes
        // itself so it runs once. It then moves the head bar up by its own height and the foot bar
        // down by its own height. The route search layout moves down by its height plus the route
        // select layout's height, e.g. 120 and 200 pixels give 320.
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from Jelly Bean on; older versions only
                // offer the older method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                headLayout.setTranslationY(-headLayout.getHeight());
                footLayout.setTranslationY(footLayout.getHeight());
                routeSearchLayout.setTranslationY(routeSearchLayout.getHeight() + routeSelectLayout.getHeight());
            }
        });
        // Route results for all three travel modes come back through the listener set here.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * 加载地图网络请求配置数据
     * 调用中间层异步请求 设置异步监听
     * 刷新地图上Marker及界面上tab标签
     */
    private void loadMapData() {
        // The lists are cleared first so that a reload does not duplicate areas and bubbles.
        bubbleList.clear();
        areaList.clear();
        // The loading dialog shown here is dismissed in the callback's onFinish.
        UiUtils.showLoading2(context,false);
        mapSearchPresenter.setCallback(new ObjectResponseHandler<Data>(Data.class) {

            @Override
            public void onFinish(Object o) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String code, String message, String detail, Object o) {
                ToastUtil.showMsgIfTopActivity(context,message);
            }

            @Override
            public void onSuccess(String code, String message, String detail, Data data, Object o) {
                // Data is used only when the code is "0"; any other code adds nothing, so no tabs
                // or markers appear.
                if ("0".equals(code)) {//网络请求回调成功
                    bubbleList.addAll(data.BUBBLE);
                    areaList.addAll(data.AREA);
                    addMarkersAndTabs();
                }

            }
        }).loadData();
    }

    /**
     * 设置tab样式 不同状态下颜色标识
     * 遍历areaList添加tab和Marker
     * tabs监听事件
     * 默认选中第一个tab
     * endName = areaList.get(0).AREA_NAME
     */
    private void addMarkersAndTabs() {
        areaTabs.setTabTextColors(getColorCompat(R.color.mobile_campus_school_tab_background_normal),
                getColorCompat(R.color.mobile_campus_school_tab_background_select));
        areaTabs.setSelectedTabIndicatorColor(getColorCompat(R.color.mobile_campus_school_tab_background_indicator));
        // Each area adds one tab and one marker in the same loop, so tab position n, areaMarkers
        // index n and areaList index n all refer to the same area. The tab listener depends on
        // that alignment.
        for (Data.AREABean bean : areaList) {
            areaTabs.addTab(areaTabs.newTab().setText(bean.AREA_NAME));
            areaMarkers.add(overlayManager.addMarker(bean.AREA_NAME,bean.CENCRE_NAME,
                    toLatLng(bean.LAT,bean.LAN),bean.PIC));
        }
        for (Data.BUBBLEBean bean : bubbleList) {
            // Bubble markers pass null as the last argument where areas pass their picture.
            bubbleMarkers.add(overlayManager.addMarker(bean.AREA_NAME,bean.BUBBLE_NAME,
                    toLatLng(bean.LAT,bean.LAN),null));
        }
        // The listener is attached after the tabs are added, so TabLayout's automatic selection of
        // the first added tab does not reach it. The block after the listener therefore sets the
        // default selection by hand.
        areaTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                UiUtils.hideSoftKeyboard2(areaTabs.getContext());
                // Selecting a tab moves the search center, and the default route end, to that
                // area's marker.
                overlayManager.selectMarker(areaMarkers.get(tab.getPosition()), true);
                centerLatLng = areaMarkers.get(tab.getPosition()).getPosition();
                endName = areaList.get(tab.getPosition()).AREA_NAME;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no areas nothing is selected and centerLatLng stays null. searchPoi then returns
        // early and the plan button does nothing.
        if (areaList.size() > 0) {
            overlayManager.selectMarker(areaMarkers.get(0), true);
            centerLatLng = this.areaMarkers.get(0).getPosition();
            endName = this.areaList.get(0).AREA_NAME;
        }
    }

    /**
     * Fills empty names with defaults, resets the route UI and old results, then sends one
     * asynchronous request whose type comes from getRouteType. Results return in
     * onWalkRouteSearched, onRideRouteSearched or onDriveRouteSearched.
     */
    private void searchRoute() {
        if (TextUtils.isEmpty(startName)) {
            startName = myLocationText ;
        }
        if (TextUtils.isEmpty(endName)) {
            // An empty end name falls back to the name of the selected area.
            endName = areaList.get(areaTabs.getSelectedTabPosition()).AREA_NAME;
        }
        routePanel.hideSheet();
        routeSelectLayout.setVisibility(View.VISIBLE);
        // Overlays, plan cards and stored route overlays are cleared before the endpoint checks,
        // so a missing point leaves no old route on screen.
        overlayManager.clearOverlays();
        planIndexList.clear();
        routeOverlays.clear();
        hideKeyboard();
        getRouteType();
        // startPoint is copied from myLocation in several flows, so it is still null if no
        // location fix has arrived yet.
        if (startPoint == null) {
            ToastUtil.showMsgIfTopActivity(context,"起点未设置");
            return;
        }
        if (endPoint == null) {
            ToastUtil.showMsgIfTopActivity(context,"终点未设置");
            return;
        }
        UiUtils.showLoading2(this,false);
        // The edit boxes show the names actually used, including any fallback chosen above.
        startEdit.setText(startName == null ? "" : startName);
        endEdit.setText(endName == null ? "" : endName);
        planIndexList.clear();
        // RouteSearch works with LatLonPoint, so both map LatLng values are converted.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(toLatLonPoint(startPoint), toLatLonPoint(endPoint));
        if (getRouteType() == 2) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        } else if (getRouteType() == 3) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            routeSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        } else if (getRouteType() == 0) {// 驾车路径规划
            // The driving query passes 12 as its mode argument, with no waypoints, no avoid areas
            // and an empty avoid road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                    12, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }


    /**
     * Highlights only indexes inside routeOverlays. With 3 overlays, position 2 is highlighted and
     * 3 is ignored; with none, even 0 is ignored because size minus one is -1.
     */
    private void selectRouteOverlay(int position) {
        if (position <= routeOverlays.size() - 1) {
            overlayManager.highlightRoute(position);
        }
    }

    /**
     * 搜索框点击事件监听
     * editorActionListener
     * switchLayout监听点击 起终点切换，并搜索路线
     * 单选点击事件监听 walkCheck rideCheck driveCheck
     * 单击导航
     * planListAdapter条目点击事件监听 overlayManager.focusOverlay(...)
     */
    @Override
    public void initOverlays() {
        // Tapping a marker toggles its info window; returning true marks the click as handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                return true;
            }
        });
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Bubble markers search by their snippet and area markers by their title, after
                // putting that text into the search box. Empty text starts no search.
                if (bubbleMarkers.contains(marker)) {
                    String snippet = marker.getSnippet();
                    if (!TextUtils.isEmpty(snippet)) {
                        searchEdit.setText(snippet);
                        searchPoi(snippet);
                    }
                } else if (areaMarkers.contains(marker)) {
                    String title = marker.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        searchEdit.setText(title);
                        searchPoi(title);
                    }
                }
            }
        });
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centers on the latest fix stored by onLocationChanged.
                overlayManager.centerOn(myLocation);//居中移动
            }
        });
        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without areas there is no selected tab to plan a route to.
                if (areaList.size() == 0) {
                    return;
                }
                // Plans from the user's location to the selected area's marker position.
                pushOverlay(routePanel);
                startPoint = myLocation;
                endPoint = centerLatLng;
                startName = myLocationText;
                endName = areaList.get(areaTabs.getSelectedTabPosition()).AREA_NAME;
                searchRoute();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search and done keys start a search. Other actions return false so the
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE) {
                    String keyword = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        YBGToastUtil.showInfo(context, getString(R.string.input_can_not_be_empty));
                    } else {
                        searchPoi(keyword);
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        remindAdapter.setOnLoadMoreListener(new RvLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onLoadMore() {
                // Asks for the next page of the current query; onPoiSearched appends the result.
                pageIndex++;
                mapSearchPresenter.searchPage(pageIndex);
            }

            @Override
            public void onAddClick(PoiItem poiItem) {
                // Plans a route from the user's location to the tapped result.
                pushOverlay(routePanel);
                endPoint = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                startPoint = myLocation;
                startName = myLocationText;
                endName = poiItem.getTitle();
                searchRoute();
            }

            @Override
            public void onItemClick(PoiItem poiItem, int position) {
                // In place-search mode the map keeps one marker, for the tapped result, and that
                // item moves to the top of the list: tapping position 3 of [a, b, c, d] gives [d,
                // a, b, c]. The sheet then collapses and scrolls to the top.
                if (searchMode == poiMode) {
                    overlayManager.removeMarkers();
                    // The first photo's URL, if there is one, becomes the marker picture;
                    // otherwise null is passed.
                    String photoUrl = poiItem.getPhotos().size() > 0 ? poiItem.getPhotos().get(0).getUrl() : null;
                    Marker marker = overlayManager.addMarker(poiItem.getTitle(), null, toLatLngFromPoint(poiItem.getLatLonPoint()), photoUrl);
                    overlayManager.selectMarker(marker, false);
                    remindAdapter.getData().add(0, remindAdapter.getData().remove(position));
                    remindAdapter.notifyDataSetChanged();
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    remindList.scrollToPosition(0);
                } else if(searchMode == routeMode){
                    LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    if (startPoint == null) {
                        if (checkSameStartEnd(startName, poiItem.getTitle())) {
                            return;
                        }
                        startPoint = latLng;
                        startName = poiItem.getTitle();
                    }else if (endPoint == null) {
                        if (checkSameStartEnd(endName, poiItem.getTitle())) {
                            return;
                        }
                        endPoint = latLng;
                        endName = poiItem.getTitle();
                    }
                    searchRoute();
                }
            }
        });
        // Uses the same shared paging as the place list. This list is only for choosing endpoints,
        // so item taps act only in routeMode.
        searchAdapter.setOnLoadMoreListener(new RvLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                mapSearchPresenter.searchPage(pageIndex);
            }

            @Override
            public void onAddClick(PoiItem poiItem) {

            }

            @Override
            public void onItemClick(PoiItem poiItem, int position) {
                 if(searchMode == routeMode){
                    LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    if (startPoint == null) {
                        if (checkSameStartEnd(startName, poiItem.getTitle())) {
                            return;
                        }
                        startPoint = latLng;
                        startName = poiItem.getTitle();
                    }else if (endPoint == null) {
                        if (checkSameStartEnd(endName, poiItem.getTitle())) {
                            return;
                        }
                        endPoint = latLng;
                        endName = poiItem.getTitle();
                    }
                    searchRoute();
                }
            }
        });

        // Both endpoint boxes share one listener, which uses the view id to decide which side to
        // reset.
        startEdit.setOnEditorActionListener(editorActionListener);
        endEdit.setOnEditorActionListener(editorActionListener);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping needs both points. Names and points are swapped together so they stay
                // paired, and the route is then searched in the new direction.
                if (startPoint != null && endPoint != null) {
                    String tempName = startName;
                    LatLng tempPoint = startPoint;
                    startName = endName;
                    endName = tempName;
                    startPoint = endPoint;
                    endPoint = tempPoint;
                    searchRoute();
                    hideKeyboard();
                }
            }
        });
        walkCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three check boxes act as one choice: a click checks its own box, clears the
                // other two and searches again, so getRouteType reads the new mode.
                walkCheck.setChecked(true);
                rideCheck.setChecked(false);
                driveCheck.setChecked(false);
                searchRoute();
            }
        });
        rideCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rideCheck.setChecked(true);
                walkCheck.setChecked(false);
                driveCheck.setChecked(false);
                searchRoute();
            }
        });
        driveCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driveCheck.setChecked(true);
                walkCheck.setChecked(false);
                rideCheck.setChecked(false);
                searchRoute();
            }
        });
        navigationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // External navigation gets the same names, coordinates and route type code that
                // the in-app search uses.
                if (startPoint != null && endPoint != null){
                    MapNavigationLauncher.navigate(context,
                            startName,endName,
                            startPoint.latitude,startPoint.longitude,
                            endPoint.latitude,endPoint.longitude,
                            getRouteType());
                }else{
                    ToastUtil.showMsgIfTopActivity(context,"起点或终点未设置！");
                }
            }
        });
        routeLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the missing point with the user's location, start before end. It refuses
                // with the same-endpoint toast when startName already holds the my-location label.
                if (startPoint == null) {
                    if (startName.equals(myLocationText)) {
                        ToastUtil.showMsgIfTopActivity(context,sameStartEndMessage);
                        return;
                    }
                    startPoint = myLocation;
                    startName = myLocationText;
                }else if (endPoint == null) {
                    if (startName.equals(myLocationText)) {
                        ToastUtil.showMsgIfTopActivity(context,sameStartEndMessage);
                        return;
                    }
                    endPoint = myLocation;
                    endName = myLocationText;
                }
                searchRoute();
            }
        });
        planListAdapter.setOnPlanClickListener(new RoutePlanListAdapter.OnPlanClickListener() {
            @Override
            public void onPlanClick(int position) {
                // Taps beyond the last overlay are ignored; otherwise the card index is used
                // directly as the overlay index.
                if (position >= routeOverlays.size()) {
                    return;
                }
                selectRouteOverlay(position);
                overlayManager.focusOverlay(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(position));
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix updates myLocation, which the plan button, the add button and the location bar
        // use as a route point.
        myLocation = new LatLng(location.getLatitude(),location.getLongitude());
        // The reverse geocode targets the area center, not the fix. It runs on each fix while
        // cityCode is empty and a center exists, and stops once a reply with code 1000 and an
        // address sets the city code.
        if (TextUtils.isEmpty(cityCode) && centerLatLng != null) {
            mapSearchPresenter.reverseGeocode(centerLatLng, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (i == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
        }
    }

    /**
     * Returns true and shows the same-endpoint toast when the names are equal; equals is called on
     * name, so name must not be null.
     */
    private boolean checkSameStartEnd(String name, String title) {
        if (name.equals(title)) {
            ToastUtil.showMsgIfTopActivity(context,sameStartEndMessage);
            return true;
        }
        return false;
    }

    //隐藏键盘
    private void hideKeyboard() {
        // A thrown exception is only printed, so the calling search or route step carries on.
        try {
            UiUtils.hideSoftKeyboard2(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 起终点输入框搜索
     * 清空对应的起点或终点后按关键字搜索地点
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE) {
                String keyword = textView.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    YBGToastUtil.showInfo(context, getString(R.string.input_can_not_be_empty));
                } else {
                    // Switches to routeMode and resets the side being edited, so that onItemClick
                    // fills that side with the next tapped result while the other side keeps its
                    // point.
                    searchMode = routeMode;
                    searchPois.clear();
                    if (textView.getId() == startEdit.getId()) {
                        startPoint = null;
                        startName = "";
                    } else if (textView.getId() == endEdit.getId()) {
                        endPoint = null;
                        endName = "";
                    }
                    // Starting at page 1 with an emptied list makes onPoiSearched treat the reply
                    // as a first page.
                    pageIndex = 1;
                    // Endpoint search uses the same center and city code as place search; results
                    // arrive in onPoiSearched under routeMode.
                    mapSearchPresenter.searchPoi(keyword, cityCode, new LatLng(centerLatLng.latitude, centerLatLng.longitude), SchoolFunctionMapActivity.this);
                }
                hideKeyboard();
                return true;
            }
            return false;
        }
    };

    private int getColorCompat(int resId) {
        return getResources().getColor(resId);
    }

    //异步查询开启POI数据 搜索框
    private void searchPoi(String key) {
        // Without an area center there is nothing to search around, so the call stops before any
        // loading dialog appears.
        if (centerLatLng == null) {
            return;
        }
        UiUtils.showLoading2(this,false);
        pushOverlay(searchPanel);//推动OverLay
        searchMode = poiMode;
        // Emptying the list and resetting the page makes onPoiSearched treat the next reply as a
        // first page.
        remindPois.clear();//清除数据
        remindAdapter.setData(remindPois);//重新设置数据
        pageIndex = 1;
        mapSearchPresenter.searchPoi(key, cityCode, new LatLng(centerLatLng.latitude, centerLatLng.longitude), this);
    }


    //POI数据查询回调方法(onPoiSearched - onPoiItemSearched)
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Runs for both search modes; a null result or null list stops here once the loading
        // dialog is dismissed.
        UiUtils.dismissLoading2();
        if (poiResult == null || poiResult.getPois() == null) {
            return;
        }
        if (searchMode == poiMode) {
            // An empty adapter marks the first page. An empty first page ends with a toast and the
            // footer set with true as its second argument. A non-empty first page puts a single
            // marker on its first result.
            if (poiResult.getPois().size() == 0 && remindAdapter.getData().size() == 0) {
                ToastUtil.showMsgIfTopActivity(context,"在当前校区没有找到任何相符的结果！");
                UiUtils.dismissLoading2();
                remindAdapter.setLoading(false);
                remindAdapter.updateFooterState(false,true);
                return;
            } else if (remindAdapter.getData().size() == 0 && poiResult.getPois().size() > 0) {
                overlayManager.removeMarkers();
                PoiItem poiItem = poiResult.getPois().get(0);
                String url = poiItem.getPhotos().size() > 0 ? poiItem.getPhotos().get(0).getUrl() : null;//获取图片路径
                Marker marker = overlayManager.addMarker(poiItem.getTitle(), null, toLatLngFromPoint(poiItem.getLatLonPoint()), url);
                overlayManager.selectMarker(marker, false);
            }
            // Later pages are appended; an empty page passes true instead of false as the second
            // footer argument.
            if (poiResult.getPois().size() > 0) {
                remindPois.addAll(poiResult.getPois());
                remindAdapter.updateFooterState(false,false);
            } else {
                remindAdapter.updateFooterState(false,true);
            }
            remindAdapter.setLoading(false);
            // The sheet is raised only when it is hidden, so a sheet the user has moved keeps its
            // state.
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else if (searchMode == routeMode) {
            if (poiResult.getPois().size() == 0 && searchAdapter.getData().size() == 0) {
                ToastUtil.showMsgIfTopActivity(context,"在当前校区没有找到任何相符的结果！");
                UiUtils.dismissLoading2();
                searchAdapter.setLoading(false);
                searchAdapter.updateFooterState(false,true);
                return;
            }
            // For endpoint results the route sheet is shown and the route select panel is hidden,
            // so the endpoint list is what the user sees.
            routePanel.showSheet();
            routeSelectLayout.setVisibility(View.GONE);
            if (poiResult.getPois().size() > 0) {
                searchPois.addAll(poiResult.getPois());
                searchAdapter.updateFooterState(false,false);
            } else {
                searchAdapter.updateFooterState(false,true);
            }
            searchAdapter.setLoading(false);
        }
        UiUtils.dismissLoading2();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 驾车信息
     *
     * @param result
     * @param errorCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Old route drawings are cleared first. Each driving path becomes an overlay on the map
        // and a plan card at the same index, titled by formatPlanName(i); three paths give cards
        // for 0, 1 and 2. The first route is then highlighted and framed.
        UiUtils.dismissLoading2();
        overlayManager.clearRoutes();
        if (errorCode == 1000) {//1000驾车路线规划回调成功
            if (result != null && result.getPaths() != null) {
                List<DrivePath> drivePath = result.getPaths();
                for (int i = 0; i < drivePath.size(); i++) {
                    DrivePath k = drivePath.get(i);
                    DriveRouteOverlay driveRouteOverlay = new DriveRouteOverlay(context, aMap,
                            k, result.getStartPos(), result.getTargetPos(), null);
                    routeOverlays.add(driveRouteOverlay);
                    overlayManager.addOverlay(driveRouteOverlay);
                    PlanIndex planIndex = new PlanIndex();
                    planIndex.title = formatPlanName(i);
                    // Distance and duration are cast to int before formatting, so any fraction is
                    // dropped.
                    planIndex.distance = formatDistance((int) k.getDistance());
                    planIndex.time = formatDuration((int) k.getDuration());
                    planIndexList.add(planIndex);
                }
            } else {
                ToastUtil.showMsgIfTopActivity(context,"对不起，没有搜索到相关数据！");
            }
        }
        if (!routeOverlays.isEmpty()) {
            overlayManager.highlightRoute(0);
            overlayManager.focusOverlay(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(0));
        }
        // resetSelection runs on every outcome, success or not.
        planListAdapter.resetSelection();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * 骑行信息
     *
     * @param rideRouteResult
     * @param i
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        // Unlike driving, only the first path's overlay is added to the overlay manager; the rest
        // stay in routeOverlays behind their plan cards. A null or empty path list gives the
        // no-data toast.
        UiUtils.dismissLoading2();
        overlayManager.clearRoutes();
        if (i == 1000) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()) {
                List<RidePath> paths = rideRouteResult.getPaths();
                for (int index = 0; index < paths.size(); index++) {
                    RidePath ridePath = paths.get(index);
                    BikeRouteOverlay bikeRouteOverlay = new BikeRouteOverlay(context, aMap, ridePath, rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    routeOverlays.add(bikeRouteOverlay);
                    PlanIndex planIndex = new PlanIndex();
                    planIndex.title = formatPlanName(index);
                    planIndex.distance = formatDistance((int) ridePath.getDistance());
                    planIndex.time = formatDuration((int) ridePath.getDuration());
                    planIndexList.add(planIndex);
                }
                overlayManager.addOverlay(routeOverlays.get(0));
                overlayManager.focusOverlay(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(0));
            } else {
                ToastUtil.showMsgIfTopActivity(context,"对不起，没有搜索到相关数据！");
            }
        }
        planListAdapter.resetSelection();
    }

    /**
     * 步行信息
     *
     * @param walkRouteResult
     * @param i
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        // Works like riding: every path gets a plan card, only the first overlay is added and
        // framed, and the result is kept in walkRouteResult, whose start and target positions
        // every walking overlay uses.
        UiUtils.dismissLoading2();
        overlayManager.clearRoutes();
        if (i == 1000) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null && !walkRouteResult.getPaths().isEmpty()) {
                List<WalkPath> walkPaths = walkRouteResult.getPaths();
                for (int index = 0; index < walkPaths.size(); index++) {
                    this.walkRouteResult = walkRouteResult;
                    WalkPath path = walkPaths.get(index);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(context, aMap, path, this.walkRouteResult.getStartPos(), this.walkRouteResult.getTargetPos());
                    routeOverlays.add(walkRouteOverlay);
                    PlanIndex planIndex = new PlanIndex();
                    planIndex.title = formatPlanName(index);
                    planIndex.distance = formatDistance((int) path.getDistance());
                    planIndex.time = formatDuration((int) path.getDuration());
                    planIndexList.add(planIndex);
                }
                overlayManager.addOverlay(routeOverlays.get(0));
                overlayManager.focusOverlay(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(0));
            } else {
                ToastUtil.showMsgIfTopActivity(context,"对不起，没有搜索到相关数据！");
            }
        }
        planListAdapter.resetSelection();
    }

    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }


}
