package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ClickThrottle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.adapter.WorkExpandAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.widget.NoSnapItemAnimator;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnOpenApplication;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppListModel;
import com.pelnevel.android.report.mobile_campus.module.app.service.AppHomePresenter;
import com.pelnevel.android.report.mobile_campus.module.app.service.BannerAppPresenter;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabConfig;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.BannerWorkAdapter;
import com.pelnevel.android.report.mobile_campus.module.startup.AppUsageStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class WorkFragment extends RefreshFragment {

    SmartRefreshLayout refreshLayout3;
    Banner banner;
    RecyclerView recyclerView;

    ImageView backIcon;
    TextView titleView;
    ImageView searchIcon;

    private List<UnOpenApplication> unOpenApps;
    private String appDataJson;
    private BannerAppPresenter workModel;

    private AppHomePresenter appModel;
    AppHomePresenter extraModel;

    WorkExpandAdapter expandAdapter;


    /**
     * 检查应用是否被锁定
     */
    private boolean isAppLocked(AppBean app) {
        if (unOpenApps != null && unOpenApps.size() > 0) {
            for (UnOpenApplication item : unOpenApps) {
                if (!TextUtils.isEmpty(item.yyid) &&
                        item.yyid.equals(app.getYYID())
                        && "1".equals(item.is_lock)) {
                    com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil.showMsgIfTopActivity(activity, TextUtils.isEmpty(item.tip) ? "暂未开放" : item.tip);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 加载应用列表
     */
    private void loadAppList(boolean showLoading) {
        appModel.setAppCallback(new BaseNetRequest<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onSuccess(String err, String msg, String corid, ArrayList<YDAPPInfo> data, Object otherData) {
                appDataJson = new Gson().toJson(data);
                PreferenceUtils.putValue("APP_DATAS", new Gson().toJson(data));
                showAppList(data);
                loadUnOpenApps();

            }

            @Override
            public void onFinish(Object otherData) {
                super.onFinish(otherData);
                EventBusHelper.postEvent(13, null);
            }
        }).loadAppListRemote("1", showLoading);

        //获取全部应用
        AppListModel appListModel = new AppListModel();
        appListModel.getAllApps(new ListResponseHandler<AppBean>(AppBean.class) {

            @Override
            public void onSuccess(String err, String msg, String corid, ArrayList<AppBean> data, Object otherData) {
                PreferenceUtils.putValue("ALL_APP_DATAS", new Gson().toJson(data));

            }

            @Override
            public void onError(String err, String msg, String corid, Object otherData) {

            }

            @Override
            public void onFinish(Object otherData) {

            }
        });
    }

    /**
     * 加载应用数据
     */
    private void loadData() {

        if (SessionHelper.hasSessionKey()) {//登录用户
            loadBanners();
            loadAppList(false);
        } else {
            loadBanners();
            loadTouristApps();
        }
    }

    /**
     * 整理展开型列表数据
     */
    private List<MultiItemEntity> buildExpandableItems(ArrayList<YDAPPInfo> rawItems) {
        AppUsageStore.syncApps(rawItems);
        return buildAppItems(rawItems);
    }

    /**
     * 游客应用
     */
    private List<MultiItemEntity> buildTouristItems(ArrayList<AppBean> apps) {
        List<YDAPPInfo> opyApps = new ArrayList<>();
        YDAPPInfo addAppInfo = new YDAPPInfo();
        addAppInfo.YYFL = "tourist";
        addAppInfo.setSubItems(apps);
        opyApps.add(addAppInfo);
        List<YDAPPInfo> phyAppInfos = new ArrayList<>();
        for (YDAPPInfo opyApp : opyApps) {
            List<AppBean> appBeans = opyApp.getSubItems();
            if (appBeans != null) {
                //累计个数
                int totalCount = appBeans.size();
                int num = totalCount % 4;
                if (num == 1 || num == 2 || num == 3) {
                    //根据情况添加占位
                    for (int j = 0; j < 4 - num; j++) {
                        AppBean placeHolder = new AppBean(true);
                        appBeans.add(placeHolder);
                    }
                }
                opyApp.setSubItems(appBeans);
                phyAppInfos.add(opyApp);
            }
        }

        List<MultiItemEntity> res = new ArrayList<>();
        for (YDAPPInfo appInfo : phyAppInfos) {
            List<AppBean> subItems = appInfo.getSubItems();
            if (subItems != null) {
                int totalCount = subItems.size();
                for (int j = 0; j < subItems.size(); j++) {
                    AppBean bean = subItems.get(j);
                    if ("tourist".equals(appInfo.YYFL)) {
                        if (totalCount > 4) {
                            if (j == 0) {
                                bean.setType_round(3);
                            } else if (j == 3) {
                                bean.setType_round(4);
                            } else
                            if (j == totalCount - 4) {
                                bean.setType_round(1);
                            } else if (j == totalCount - 1) {
                                bean.setType_round(2);
                            }
                        } else {
                            if (j == 0) {
                                bean.setType_round(5);
                            } else if (j == 3) {
                                bean.setType_round(6);
                            }
                        }
                    } else {
                        if (j == totalCount - 4) {
                            bean.setType_round(1);
                        } else if (j == totalCount - 1) {
                            bean.setType_round(2);
                        }
                    }
                }
                appInfo.setSubItems(subItems);
                res.add(appInfo);
            }
        }
        res.add(new com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo(true));
        return res;
    }

    private void loadUnOpenApps() {
        appModel.setUnOpenCallback(
                new BaseNetRequest<UnOpenApplication>(UnOpenApplication.class) {
                    @Override
                    public void onSuccess(String err, String msg,
                                  String corid, ArrayList<UnOpenApplication> data, Object otherData) {
                        //获取未开放应用列表
                        if ("0".equals(err)) {
                            unOpenApps = data;
                        }

                    }
                }
        ).loadUnOpenApps();
    }

    private List<MultiItemEntity> buildAppItems(ArrayList<YDAPPInfo> appList) {
        List<YDAPPInfo> ydappInfoList = new ArrayList<>();
        for (YDAPPInfo appInfo : appList) {
            if ("-1".equals(appInfo.TYPE)) {//高频应用
                PreferenceUtils.putValue("isSubmitGaoPinAppDatas", true);
                if (SessionHelper.hasSessionKey())  {
                    //查询高频应用
                    List<AppBean> appInfos = AppUsageStore.queryTopApps(appInfo.getSHOWNUMBER());
                    if (appInfos != null && appInfos.size() > 0) {
                        appInfo.DATA = appInfos;
                        ydappInfoList.add(prepareAppGroup(appInfo));
                    }
                }
            } else if ("0".equals(appInfo.TYPE)) {//常用
                if (!"0".equals(appInfo.getISSHOWCOMMONAPP())) {
                    ydappInfoList.add(prepareAppGroup(appInfo));
                }
            } else {
                if (appInfo.DATA != null && appInfo.DATA.size() > 0) {
                    ydappInfoList.add(prepareAppGroup(appInfo));
                }
            }
        }

        List<YDAPPInfo> phyAppInfos = new ArrayList<>();
        for (YDAPPInfo input : ydappInfoList) {
            List<AppBean> appBeans = input.getSubItems();
            if (appBeans != null) {
                //累计个数
                int totalCount = appBeans.size();
                int num = totalCount % 4;
                if (num == 1 || num == 2 || num == 3) {
                    //根据情况添加占位
                    for (int j = 0; j < 4 - num; j++) {
                        AppBean placeHolder = new AppBean(true);
                        appBeans.add(placeHolder);
                    }
                }
                input.setSubItems(appBeans);
                phyAppInfos.add(input);
            }
        }

        List<MultiItemEntity> res = new ArrayList<>();
        for (YDAPPInfo appInfo : phyAppInfos) {
            List<AppBean> subItems = appInfo.getSubItems();
            if (subItems != null) {
                for (int i = 0; i < subItems.size(); i++) {
                    AppBean bean = subItems.get(i);
                        if (i == subItems.size() - 4) {
                            bean.setType_round(1);
                        } else if (i == subItems.size() - 1) {
                            bean.setType_round(2);
                        }
                }
                appInfo.setSubItems(subItems);
                res.add(appInfo);
            }
        }
        res.add(new com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo(true));
        return res;
    }

    private void initBanner() {
        //设置banner样式
        int width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(16.0F);
        banner.getLayoutParams().height = width * 130 / 359;
        //设置轮播适配器
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerWorkAdapter(activity))
                .setIndicator(new RectangleIndicator(activity))
                .setIndicatorNormalColor(com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil.parseColorString("#80ffffff"))
                .setIndicatorSelectedColor(com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil.parseColorString("#ffffff"))
                .setIndicatorNormalWidth(DensityUtil2.dip2px(activity, 6))
                .setIndicatorSelectedWidth(DensityUtil2.dip2px(activity, 12))
                .setIndicatorHeight(DensityUtil2.dip2px(activity, 6))
                .setIndicatorSpace(DensityUtil2.dip2px(activity, 6))
                .setIndicatorRadius(1024)
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DensityUtil2.dip2px(activity, 12), DensityUtil2.dip2px(activity, 6)))
                .setLoopTime(5000)
                .isAutoLoop(true)
                .setOnBannerListener(new OnBannerListener<YDXYBannerInfo>() {
                    @Override
                    public void OnBannerClick(YDXYBannerInfo data, int position) {
                        if (!TextUtils.isEmpty(data.URL)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("navigationBarTitle", "");
                            bundle.putString("url", data.URL);
                            openRoute(getContext(), MobileCampusStrings.webRoute, bundle);
                        }
                    }
                });
    }

    public static WorkFragment newInstance() {
        Bundle args = new Bundle();
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 打开应用对应的页面
     *
     * @param app AppBean
     */
    private void jumpToAppPage(AppBean app) {
        if (app == null) {
            LogUtil.e(getClass(), "method jumpToAppPage()：app = null.");
            return;
        }

        LogUtil.d(getClass(), "data:" + JsonUtils.object2JsonString(app));
        //锁定业务
        if (isAppLocked(app)) {
            return;
        }
        //记录点击
        AppStatistics.instance.report("YY", app.getYYID(), "");
        AppJumpHelper.jumpToAppPage(getActivity(), app);
    }

    private boolean showBack;

    private void showAppList(ArrayList<YDAPPInfo> yDAPPInfos) {
        List<MultiItemEntity> rawList = buildExpandableItems(yDAPPInfos);
        bindPageData(expandAdapter, rawList);
        expandAdapter.expandAll();
    }

    private void setIconTint(ImageView imageView, int drawable, int color) {
        // 获取原始图标
        Drawable iconDrawable = getResources().getDrawable(drawable);

        // 包装Drawable对象
        Drawable wrappedDrawable = DrawableCompat.wrap(iconDrawable);

        // 设置图标的颜色
        DrawableCompat.setTint(wrappedDrawable, color);

        // 更新ImageView的图标
        imageView.setImageDrawable(wrappedDrawable);
    }

    private void showTouristApps(ArrayList<AppBean> data) {
        if (data != null && data.size() > 0) {
            List<MultiItemEntity> rawList = buildTouristItems(data);
            bindPageData(expandAdapter, rawList);
            expandAdapter.expandAll();
        }
    }

    private void loadTouristApps() {
        workModel.setAppCallback(new BaseNetRequest<AppBean>(AppBean.class) {

            @Override
            public void onFinish(Object otherData) {
                super.onFinish(otherData);
            }

            @Override
            public void onSuccess(String err, String msg, String corid, ArrayList<AppBean> data, Object otherData) {
                showTouristApps(data);
            }
        }).loadApps();
    }

    @Override
    public SmartRefreshLayout findRefreshLayout() {
        return refreshLayout3;
    }

    @Override
    public void requestPage() {
        loadData();
    }

    @Override
    public void initListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.postEvent(49, null);
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", getSelectedApps());
                openRoute(activity, MobileCampusStrings.appSearchRoute, bundle);
            }
        });
    }

    public ArrayList<YDAPPInfo> getSelectedApps() {
        if (TextUtils.isEmpty(appDataJson)) {
            appDataJson = "[]";
        }
        return new Gson().fromJson(appDataJson, new TypeToken<List<YDAPPInfo>>() {
        }.getType());
    }

    public void loadBanners() {
        workModel.setBannerCallback(new BaseNetRequest<YDXYBannerInfo>(YDXYBannerInfo.class) {
                    @Override
                    public void onSuccess(String err, String msg, String corid, ArrayList<YDXYBannerInfo> data, Object otherData) {
                        if (data != null && data.size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                            for (YDXYBannerInfo item : data) {
                                if (!TextUtils.isEmpty(item.TP)) {
                                    item.TP = ImageUrls.buildImageUrl(item.TP);
                                }
                            }
                            banner.setDatas(data).start();
                        } else {
                            banner.setVisibility(View.GONE);
                        }

                    }
                }
        ).loadBanners();
    }

    @Override
    public void initData() {
        backIcon = (ImageView) findView(R.id.ivBack);
        titleView = (TextView) findView(R.id.tvTitle);
        backIcon.setVisibility(showBack ? View.VISIBLE : View.GONE);
        String title = HomeTabConfig.getTabTitle(HomeTabConfig.appTabId);
        titleView.setText(TextUtils.isEmpty(title) ? "应用" : title);
        refreshLayout3 = (SmartRefreshLayout) findView(R.id.mRefreshLayout);
        banner = (Banner) findView(R.id.mBanner);
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        recyclerView.setItemAnimator(new NoSnapItemAnimator());

        searchIcon = (ImageView) findView(R.id.ivSearch);
        setIconTint(searchIcon, R.mipmap.icon_search, ContextCompat.getColor(activity, R.color.white));

        initBanner();

        initRefreshLayout(0);
        disableLoadMore();

        expandAdapter = new WorkExpandAdapter(getContext(), null);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = expandAdapter.getItemViewType(position);
                return type == 1 ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(expandAdapter);

        expandAdapter.setListener(new WorkExpandAdapter.ItemActionListener() {
            @Override
            public void onAppClick(AppBean bean) {
                if (SessionHelper.hasSessionKey()) {
                    AppUsageStore.recordUsage(bean.getYYID());
                    onAppClicked(bean);
                } else {
                    if (bean.getLX().equals("1")) {
                        onAppClicked(bean);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("navigationBarTitle", bean.getYYMC());
                        bundle.putString("url", bean.getURL());
                        bundle.putBoolean("isZoom", AppZoomUtil.isSupportedModule(bean.getYYID()));
                        openRoute(activity, MobileCampusStrings.webRoute, bundle);
                    }
                }
            }

            @Override
            public void onExpandClick() {
                openRoute(getActivity(), MobileCampusStrings.editCommonAppRoute, null);
            }
        });

        appModel = new AppHomePresenter();
        extraModel = new AppHomePresenter();
        workModel = new BannerAppPresenter();
        loadData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }


    public YDAPPInfo prepareAppGroup(YDAPPInfo rawInfo) {
        rawInfo.setFooter(false);
        rawInfo.setSubItems(rawInfo.DATA);
        return rawInfo;
    }


    public void onAppClicked(AppBean app) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        String className = app.getYYID();

        if ("scan".equals(className)) {
            StatisticsUtil.countEvent(activity, "scan");
            EventLogWriter.writeLog("scan");
            AppStatistics.instance.send(className, "");
            removePermissionListener(new PermissionResultAdapter() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {

                    EventBusHelper.postEvent(30, null);
                }
            });
            return;
        }
        if ("huaweiScan".equals(className)) {
            StatisticsUtil.countEvent(activity, "scan");
            EventLogWriter.writeLog("scan");
            AppStatistics.instance.send(className, "");
            removePermissionListener(new PermissionResultAdapter() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    EventBusHelper.postEvent(60, null);
                }
            });
            return;
        }

        jumpToAppPage(app);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(EventBusBean busBean) {
        switch (busBean.getCode()) {
            case 7:
            case 12:
                loadAppList(false);
                break;
            case 42:
                List<MultiItemEntity> expandedList = buildAppItems(new Gson().fromJson(appDataJson, new TypeToken<List<YDAPPInfo>>() {
                }.getType()));
                bindPageData(expandAdapter, expandedList);
                expandAdapter.expandAll();
                break;

            case 36:
                EventBusHelper.postEvent(37, appDataJson);
                break;
            case 38:
                AppBean bean = (AppBean) busBean.getData();
                //过滤锁定应用
                EventBusHelper.postEvent(39, isAppLocked(bean) ? null : bean);
                break;
            case 8:
                String unReadData = (String) busBean.getData();
                List<UnreadNum> unreadNumList = new Gson().fromJson(unReadData, new TypeToken<List<UnreadNum>>() {
                }.getType());
                if (unreadNumList != null && unreadNumList.size() > 0) {
                    for (UnreadNum unreadNum : unreadNumList) {
                        String count = unreadNum.READ_NUM;
                        List<MultiItemEntity> data = expandAdapter.getData();
                        if (data != null && data.size() > 0) {
                            for (MultiItemEntity itemEntity : data) {
                                if (itemEntity instanceof YDAPPInfo) {
                                    YDAPPInfo appInfo = (YDAPPInfo) itemEntity;
                                    List<AppBean> appBeans = appInfo.getSubItems();
                                    if (appBeans != null && appBeans.size() > 0) {
                                        for (AppBean appBean : appBeans) {
                                            if (unreadNum.YYID.equals(appBean.getYYID())) {
                                                if (count.matches("[0-9]+")) {
                                                    appBean.unReadNum = Integer.parseInt(count);
                                                } else {
                                                    appBean.unReadTip = count;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                expandAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.postEvent(13, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }

    public void setShowBack(boolean b) {
        this.showBack = b;
    }
}
