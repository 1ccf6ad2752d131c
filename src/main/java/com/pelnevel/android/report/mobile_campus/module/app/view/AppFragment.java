/*
 * Shows an app home screen with a banner header above either a grouped, expandable app list (when
 * a session key exists) or a flat grid of apps (when it does not). initData builds the views,
 * picks the mode and starts loading through two presenters. Each load method installs a callback
 * on a presenter and then fires its request; the callbacks switch the matching MultiStateView
 * between loading, content, empty and error. App clicks funnel into jumpToApp, which records
 * statistics and dispatches on the app's LX type. Pull-to-refresh, retry, resume and the result of
 * the edit screen each reload parts of the screen, and a registered listener learns whether more
 * than ten apps were loaded.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.HeaderGridView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.social.social.weiget.IndicatorLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.scan.SsoLoginHelper;
import com.pelnevel.android.report.mobile_campus.module.app.service.AppHomePresenter;
import com.pelnevel.android.report.mobile_campus.module.app.service.BannerAppPresenter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppBannerAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppGroupAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.YDXYAppItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.SSOEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用主页面
 */
@Deprecated
public class AppFragment extends BaseFragmentEx {

    /**
     * State view for the grouped list, shown only when a session key exists; gridStateView below
     * plays the same role for the logged-out grid.
     */
    private MultiStateView commonStateView;
    private MultiStateView gridStateView;
    private RelativeLayout headRelativeLayout;
    private ExpandableListView expandListView;
    private HeaderGridView gridView;
    private PullToRefreshLayout refreshLayout;

    /**
     * Used instead of the pager when the banner response has zero or one entry, so only one of the
     * two is visible at a time.
     */
    private ImageView bannerImageView;
    private AutoScrollViewPager bannerViewPager;
    private AppBannerAdapter bannerAdapter;
    private IndicatorLayout indicatorLayout;
    private AppGroupAdapter appListAdapter;
    /**
     * Last app list response as received, possibly null; only hasManyApps reads it, and it is
     * replaced on each successful list load even when the adapter keeps its old data.
     */
    private ArrayList<YDAPPInfo> appInfoList;

    /**
     * Both presenters are created in onCreate and serve every load method; each set*Callback call
     * replaces the one callback slot, so a newer request's callback supersedes an older one.
     */
    private AppHomePresenter appRequester;
    private BannerAppPresenter gridRequester;

    /**
     * 添加默认的图片显示参数
     */
    private DisplayOptions imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default, R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);

    /**
     * Optional; told after each successful app list load whether the total exceeds ten apps.
     */
    private OnAppsLoadedListener onAppsLoadedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_main;
    }

    @Override
    public void initListeners() {
        // While a finger is down or moving on the banner, pull-to-refresh is disabled so a
        // horizontal swipe is not taken as a pull; it is re-enabled on up or cancel. Returning
        // false leaves the event for the pager itself.
        bannerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        appListAdapter.setOnAppClickListener(new AppGroupAdapter.OnAppClickListener() {
            @Override
            public void onAppClick(final AppBean appBean, int childPosition) {
                reportAppClick(appBean);
                jumpToApp(appBean);
            }

            @Override
            public void onGroupClick(int groupPosition) {
                // Only groups 1 and 2 open the edit screen; request code 5467 is the one
                // onActivityResult matches to reload the list with forceUpdate set.
                if (groupPosition == 1 || groupPosition == 2) {
                    //我的 应用列表
                    openRouteForResult(getActivity(), MobileCampusStrings.editCommonAppRoute, new Bundle(), 5467);
                }

            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {//刷新
                // Silent reload: the pull indicator already shows progress, and onFinish in
                // loadAppList clears it.
                loadAppList(true, false);
                loadBanner();
                loadUnreadNum();
            }

            @Override
            public void onLoadMore() {//加载更多

            }
        });

        bannerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with the page; null is checked because the indicator
                // belongs to the header view.
                if (indicatorLayout != null) indicatorLayout.setPosition(position);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items with LX "1" go through the full jumpToApp path; every other type
                // opens the generic web route with the app name as title and its URL, so types 2,
                // 4 and 5 are not dispatched as they are in jumpToApp.
                AppBean appBean = (AppBean) gridView.getItemAtPosition(position);
                if (appBean.getLX().equals("1")) {
                    jumpToApp(appBean);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", appBean.getYYMC());
                    bundle.putString("url", appBean.getURL());
                    openRoute(activity, MobileCampusStrings.webRoute, bundle);
                }
            }
        });
    }

    @Override
    public void initData() {
        commonStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        gridStateView = (MultiStateView) findView(R.id.gridview_multi_state_view);
        expandListView = (ExpandableListView) findView(R.id.exListView);
        gridView = (HeaderGridView) findView(R.id.gridView);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        // The list has no paging, so pull-up is turned off and marked as having no more data.
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setHasNoMoreData(true);

        View headerView = createHeaderView();
        // The banner header is added to the expandable list in both modes; in the logged-out
        // branch it is also added to the grid as a non-selectable header.
        expandListView.addHeaderView(headerView);

        appListAdapter = new AppGroupAdapter();
        expandListView.setAdapter(appListAdapter);
        expandListView.setDivider(null);
        expandListView.setBackgroundColor(Color.parseColor("#f2f2f2"));

        // The session key decides the mode: with it, the refreshable grouped list with unread
        // counts; without it, refresh is disabled and the grid of public apps is loaded. Both
        // modes load the banner.
        if (SessionHelper.hasSessionKey()) {
            refreshLayout.setEnabled(true);
            commonStateView.setVisibility(View.VISIBLE);
            gridStateView.setVisibility(View.GONE);
            loadAppList(false, false);
            loadBanner();
        } else {
            refreshLayout.setEnabled(false);
            commonStateView.setVisibility(View.GONE);
            gridStateView.setVisibility(View.VISIBLE);
            gridView.addHeaderView(headerView, null, false);
            loadGridApps();
            loadBanner();
        }
    }

    private View createHeaderView() {
        // Inflated without a parent so it can be attached as a list header; the banner fields are
        // looked up inside the header's RelativeLayout.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.mobile_campus_appage_header, null, false);
        headRelativeLayout = (RelativeLayout) headerView.findViewById(R.id.app_fragment_head_r);
        bannerViewPager = (AutoScrollViewPager) headRelativeLayout.findViewById(R.id.app_page_vp_banner);
        bannerImageView = (ImageView) headRelativeLayout.findViewById(R.id.app_page_iv_banner);
        indicatorLayout = (IndicatorLayout) headRelativeLayout.findViewById(R.id.app_indicator);

        bannerAdapter = new AppBannerAdapter(activity);
        bannerViewPager.setIsHandMoveScroll(true);
        // Pages advance every 3000 ms and can also be swiped by hand; auto-scroll is stopped in
        // onDestroyView.
        bannerViewPager.setInterval(3000);
        bannerViewPager.startAutoScroll();
        bannerViewPager.setAdapter(bannerAdapter);
        return headerView;
    }


    //------------------------------------------------- 加载未登录应用列表-------------------------------------------------
    private void loadGridApps() {
        // Logged-out load: the grid state view shows loading on start, and the result installs a
        // fresh adapter each time rather than updating an existing one.
        gridRequester.setAppCallback(new BaseNetRequest<AppBean>(AppBean.class) {
            @Override
            public void onStart(Object extra) {
                showLoadingDefault(gridStateView);
            }

            @Override
            public void onFinish(Object extra) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onSuccess(String retCode, String retMsg, String reDesc, ArrayList<AppBean> data, Object extra) {
                YDXYAppItemAdapter adapter = new YDXYAppItemAdapter(activity);
                adapter.setData(data);
                gridView.setAdapter(adapter);
                // An empty result shows the empty state instead of an empty grid.
                if (adapter.getCount() > 0) {
                    setupStateView(gridStateView);
                } else {
                    showEmptyDefault(gridStateView);
                }
            }

            @Override
            public void onError(String retCode, String retMsg, String reDesc, Object extra) {
                showMessage(retMsg);
                // Code -3010 always shows the network error page; other errors keep already shown
                // grid items and only fall back to the error page when the grid has no adapter or
                // no items.
                if (retCode.equals(String.valueOf(-3010))) {
                    showErrorView(gridStateView, CampusPage.ERROR_NETWORK);
                } else {
                    if (gridView.getAdapter() != null && gridView.getAdapter().getCount() > 0) {
                        setupStateView(gridStateView);
                    } else {
                        showErrorDefault(gridStateView);
                    }
                }
            }
        }).loadApps();
    }

    //------------------------------------------------- 加载AppList-------------------------------------------------
    private void loadAppList(final boolean silently, boolean forceUpdate) {
        // silently true skips the full-page loading and schedule states, which refresh, retry and
        // the edit-screen result use; the refresh indicator is cleared in onFinish in both cases.
        appRequester.setAppCallback(new BaseNetRequest<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if (!silently)
                    showLoading();
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                if (!silently) {
                    showSchedule();
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String retCode, String retMsg, String reDesc, ArrayList<YDAPPInfo> data, Object extra) {
                appInfoList = data;
                // A null response leaves the adapter's previous groups in place while appInfoList
                // becomes null, so hasManyApps then returns false even if groups are still shown.
                if (data != null)
                    appListAdapter.setData(data);
                if (appListAdapter.getGroupCount() == 0) {
                    showEmptyDefault(commonStateView);
                } else {
                    setupStateView(commonStateView);
                }
                if (null != onAppsLoadedListener) {
                    onAppsLoadedListener.onAppListUpdated(hasManyApps());
                }

            }

            @Override
            public void onError(String retCode, String retMsg, String reDesc, Object extra) {
                // With groups already shown, errors only show a short message and keep the list;
                // the error page replaces the list only when it has no groups. Code -3010 picks
                // the network variant, any other code the empty variant.
                if (retCode.equals(String.valueOf(-3010))) {
                    if (appListAdapter.getGroupCount() == 0) {
                        showErrorView(commonStateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showTermLoaded("网络好像有点问题，过一会再试吧", 0);
                    }
                } else {
                    if (appListAdapter.getGroupCount() == 0) {
                        showErrorView(commonStateView, CampusPage.EMPTY);
                    } else {
                        showTermLoaded("页面故障", 0);
                    }
                }
            }

        }).loadAppListRemote("1", forceUpdate);
    }

    //------------------------------------------------- 更新角标-------------------------------------------------
    private void loadUnreadNum() {
        // Only success is handled; the adapter receives the unread counts to display on the apps.
        appRequester.setUnreadCallback(new BaseNetRequest<UnreadNum>(UnreadNum.class) {
            @Override
            public void onSuccess(String retCode, String retMsg, String reDesc, ArrayList<UnreadNum> data, Object extra) {
                appListAdapter.setUnreadNums(data);
            }
        }).loadUnreadNum();

    }

    /**
     * 通过SSO登录跳转奕报告APP
     */
    private void launchSsoLogin(SSOEntity sso) {
        // Starts an activity by explicit component in another package, passing the SSO fields as
        // extras. If starting it throws, a message asks the user to install that app and the URL
        // from the ybg_url string resource is opened with ACTION_VIEW.
        Intent intentFeedback = new Intent();
        ComponentName cnFeedBack = new ComponentName("com.pelnevel.android.lyyd.report",
                "com.pelnevel.android.lyyd.report.baseapp.work.module.launch.login.view.SSOLoginActivity");
        try {
            intentFeedback.setComponent(cnFeedBack);
            intentFeedback.putExtra("appId", sso.appId);
            intentFeedback.putExtra("userId", sso.userId);
            intentFeedback.putExtra("token", sso.token);
            intentFeedback.putExtra("signature", sso.signature);
            openActivity(intentFeedback);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("请先安装奕报告");
            Uri uri = Uri.parse(getResources().getString(R.string.ybg_url));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            Log.e("SSO出现异常", e.toString());
        }
    }

    private void launchYibaogao() {
        // Fetches an SSO entity for the current user with a blocking loading dialog, then hands it
        // to launchSsoLogin; on error only the server message is shown.
        new SsoLoginHelper().setCallback(new BaseNetTask<SSOEntity>(SSOEntity.class) {

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiUtils.showLoading3(activity);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onSuccess(String retCode, String retMsg, String reDesc, SSOEntity data, Object extra) {
                launchSsoLogin(data);
            }

            @Override
            public void onError(String retCode, String retMsg, String reDesc, Object extra) {
                showMessage(retMsg);
            }
        }).fetchSsoEntity(UserSession.getCurrentUser().getUserId());
    }

    @Override
    public void onRetry() {
        // Without a session key only the grid and banner are retried; with one, the list is
        // reloaded silently together with the banner and unread counts.
        if (!SessionHelper.hasSessionKey()) {
            loadGridApps();
            loadBanner();
            return;
        }
        loadAppList(true, false);
        loadBanner();
        loadUnreadNum();
    }

    public void loadBanner() {
        gridRequester.setBannerCallback(new BaseNetRequest<YDXYBannerInfo>(YDXYBannerInfo.class) {
            @Override
            public void onSuccess(String retCode, String retMsg, String reDesc, final ArrayList<YDXYBannerInfo> data, Object extra) {
                // Three cases by banner count: none hides the pager and shows a centred fallback
                // icon; exactly one shows a single image with the pager and indicator hidden; two
                // or more show the auto-scrolling pager with its indicator.
                if (data == null || data.isEmpty()) {
                    bannerViewPager.setVisibility(View.GONE);
                    bannerImageView.setVisibility(View.VISIBLE);
                    bannerImageView.setScaleType(ImageView.ScaleType.CENTER);
                    bannerImageView.setImageResource(R.mipmap.icon_share);
                } else if (data.size() == 1) {
                    bannerViewPager.setVisibility(View.GONE);
                    bannerImageView.setVisibility(View.VISIBLE);
                    bannerImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A banner with an empty URL is not clickable in effect; otherwise the
                            // URL opens in the web route with an empty title.
                            if (!TextUtils.isEmpty(data.get(0).URL)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("navigationBarTitle", "");
                                bundle.putString("url", data.get(0).URL);
                                ((BaseActivity) v.getContext()).navigateToRoute(v.getContext(), MobileCampusStrings.webRoute, bundle);
                            }
                        }
                    });
                    indicatorLayout.updateData(data.size());
                    indicatorLayout.setVisibility(View.GONE);
                    ImageUtils.displayImage(0, ImageUrls.buildImageUrl(data.get(0).TP), bannerImageView, imageOptions);
                } else {
                    bannerViewPager.setVisibility(View.VISIBLE);
                    bannerImageView.setVisibility(View.GONE);
                    indicatorLayout.updateData(data.size());
                    bannerAdapter.setData(data);
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
            }
        }).loadBanners();
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5467 reloads; forceUpdate true is passed on this path
        // alone, and unread counts are refreshed with it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5467) {
                LogUtil.d(getClass(),"返回刷新应用列表");
                loadAppList(true, true);
                loadUnreadNum();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned arguments are not used; checkArguments accepts any bundle.
        getArguments();

        appRequester = new AppHomePresenter();
        gridRequester = new BannerAppPresenter();
    }

    public interface OnAppsLoadedListener {
        void onAppListUpdated(boolean hasManyApps);
    }

    public void setOnAppsLoadedListener(OnAppsLoadedListener onAppsLoadedListener) {
        this.onAppsLoadedListener = onAppsLoadedListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Auto-scroll is stopped and the pager is dropped together with the view. The app list,
        // click, unread and banner callbacks are cleared so that late responses do not reach this
        // fragment's views after they are gone.
        if (bannerViewPager != null) {
            // Stops the timer started in createHeaderView before the pager reference is dropped.
            bannerViewPager.stopAutoScroll();
            bannerViewPager.removeAllViews();
            bannerViewPager = null;
        }
        appRequester.setAppCallback(null);
        appRequester.setStringCallback(null);
        appRequester.setUnreadCallback(null);
        gridRequester.setBannerCallback(null);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Sums the DATA sizes over all groups and returns true only above ten; for example, groups of
     * 4 and 7 apps give 11 and true, while 3 and 7 give exactly 10 and false. Groups with null
     * DATA count as zero.
     */
    public boolean hasManyApps() {
        if (appInfoList != null && !appInfoList.isEmpty()) {
            int count = 0;
            for (YDAPPInfo appInfo : appInfoList) {
                if (appInfo.DATA != null) {
                    count += appInfo.DATA.size();
                }
            }
            if (count > 10) {
                return true;
            }
        }

        return false;
    }

    private void reportAppClick(AppBean appBean) {
        // Reports the clicked app's id and name; success is ignored and errors are only logged, so
        // the report never blocks the jump that follows.
        appRequester.setStringCallback(new BaseNetTask<String>(String.class) {
            @Override
            public void onSuccess(String retCode, String retMsg, String reDesc, String data, Object extra) {

            }

            @Override
            public void onError(String retCode, String retMsg, String reDesc, Object extra) {
                super.onError(retCode, retMsg, reDesc, extra);
                LogUtil.e(AppFragment.class, retMsg);
            }

        }).submitUserApp(appBean.getYYID(), appBean.getYYMC());
    }

    public void jumpToApp(AppBean appBean) {
        // Null is logged and ignored, so callers may pass an item without checking it.
        if (appBean == null) {
            LogUtil.e(this.getClass(), "method jumpToAppPage()：app = null.");
            return;
        }
        LogUtil.d(getClass(), "data:" + JsonUtils.object2JsonString(appBean));
        Map<String, String> params = new HashMap<>();
        // Statistics and the event log are written for every non-null app before dispatching,
        // including types that no case below handles.
        params.put("userType", UserSession.getCurrentUser().getUserType());
        StatisticsUtil.countEventWithParams(activity, appBean.getYYID(), params);
        EventLogWriter.writeLog(appBean.getYYID());
        // Dispatch by LX: "1" is native (with one app id special-cased to the SSO launch), "2" an
        // internal page and "4" an H5 page, both on the light route, and "5" a third-party jump.
        // Any other value does nothing further.
        switch (appBean.getLX()) {
            case "1":
                if (appBean.getYYID().equals("yibaogao")) {
                    launchYibaogao();
                } else {
                    AppJumpHelper.jumpToNativeApp((BaseActivity) getActivity(), appBean);
                }
                break;
            case "2":
                AppJumpHelper.openInternalPage((BaseActivity) getActivity(), MobileCampusStrings.lightRoute, appBean);
                break;
            case "4":
                AppJumpHelper.openH5Page((BaseActivity) getActivity(), MobileCampusStrings.lightRoute, appBean);
                break;
            case "5":
                AppJumpHelper.jumpToThirdParty((BaseActivity) getActivity(), appBean);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts are refreshed on every resume, but only in the logged-in mode where the
        // grouped list shows them.
        if (SessionHelper.hasSessionKey()) {
            loadUnreadNum();
        }
    }

    @Override
    public void setToolbarHelper(ToolbarHolder helper) {

    }

}
