/*
 * Shows the user's common apps in a header strip above a four-column grid of the other app groups,
 * both filled from one remote app-list request. initData builds the views and starts the first
 * load, and loadAppList hands the reply to showAppList. showAppList stores the raw groups, gives
 * the TYPE "0" group to the header and turns the rest into padded grid sections. Tapping an app in
 * either list sends a loadAppConfig request, and a non-empty reply posts event 7, which makes this
 * page reload. Event 36 is answered with event 37 carrying the last loaded groups as JSON, so
 * another screen can search them.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ClickThrottle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MToolBar;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.app.service.AppHomePresenter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter.CommonAppHeaderAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter.EditCommonAppAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.widget.NoSnapItemAnimator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @className : EditCommonAppActivity
 * @description : 编辑常用应用页面
 */
public class EditCommonAppActivity extends RefreshActivity {

    LinearLayout mRootView;
    MToolBar mToolBar;

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    EditCommonAppAdapter mAdapter;

    // 常用应用 header
    RecyclerView mHeaderRecyclerView;
    CommonAppHeaderAdapter mHeaderAdapter;

    /**
     * Holds the last list received from the server. It starts empty, so answering event 36 before
     * the first load sends an empty JSON array.
     */
    List<YDAPPInfo> mAppInfos = new ArrayList<>();

    /**
     * Created in initData and reused by every request; loadAppList and openApp both need it to be
     * set first.
     */
    private AppHomePresenter mAppService;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_edit_common_app;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Reloads go through the same request as the first load in initData.
     */
    @Override
    public void loadData() {
        loadAppList();
    }

    /**
     * Returns the stored list itself, not a copy; event 36 serializes it.
     */
    public List<YDAPPInfo> getAppInfos() {
        return mAppInfos;
    }

    @Override
    public void initListeners() {
        mToolBar.setOnMClickListener(new MToolBar.OnToolBarClickListener() {
            @Override
            public void onTitleClick(TextView tvTitleView) {

            }

            @Override
            public void onRightTextClick(TextView tv) {

            }

            @Override
            public void onRightIconClick(ImageView right) {
                // Only the right icon reacts. It opens the search screen, which gets its data from
                // this page through events 36 and 37.
                navigateToRoute(getActivityContext(), MobileCampusStrings.editCommonAppSearchRoute, null);
            }
        });
    }

    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        // Code 7 is posted after a successful config request, here or on the search screen. Code
        // 36 comes from the search screen, and the reply 37 carries the groups as JSON so that
        // screen can filter them.
        switch (event.getCode()) {
            case 7:
                loadAppList();
                break;
            case 36:
                EventBusHelper.postEvent(37, new Gson().toJson(getAppInfos()));
                break;
        }
    }

    @Override
    public void initData() {
        mRootView = (LinearLayout) findViewById(R.id.mRootView);
        mToolBar = (MToolBar) findViewById(R.id.mToolBar);
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), mRootView);
        // mRefreshLayout is assigned here, before setupRefresh runs; getRefreshLayout returns null
        // until then.
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.mRefreshLayout);
        setupRefresh(1);
        disableLoadMore();

        mRecyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        mRecyclerView.setItemAnimator(new NoSnapItemAnimator());
        mAdapter = new EditCommonAppAdapter(getActivityContext(), null);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivityContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Cells of view type 1 take one of the four columns, and any other view type,
                // including the header view, spans the full row. Four type-1 cells therefore fill
                // one row.
                return mAdapter.getItemViewType(position) == 1 ? 1 : layoutManager.getSpanCount();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.addHeaderView(createHeaderView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new EditCommonAppAdapter.ItemClickListener() {
            @Override
            public void onItemClick(AppBean appBean) {
                // A click that ClickThrottle judges to be within 300 ms of the last one is
                // dropped, so one tap sends one request.
                if(ClickThrottle.isFastClickInterval(300)) {
                    return;
                }
                openApp(appBean);
            }
        });
        // loadAppList calls into mAppService, so the presenter is created before the first load.
        mAppService = new AppHomePresenter();
        loadAppList();
    }

    /**
     * Builds the common-app strip: a nested RecyclerView whose adapter shows the empty layout when
     * it has no apps. Both layouts are inflated without a parent.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_header_edit_common_app, null);
        View emptyView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_header_edit_common_app_empty, null);
        mHeaderRecyclerView = headerView.findViewById(R.id.mRecyclerView);

        mHeaderAdapter = new CommonAppHeaderAdapter(getActivityContext());
        mHeaderAdapter.setEmptyView(emptyView);
        mHeaderRecyclerView.setAdapter(mHeaderAdapter);

        // 设置常用应用Adapter点击事件
        mHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(ClickThrottle.isFastClickInterval(300)) {
                    return;
                }

                // position indexes the header adapter's own data, not the outer grid.
                AppBean appBean = mHeaderAdapter.getData().get(position);
                openApp(appBean);
            }
        });
        return headerView;
    }

    private void loadAppList() {
        // Only a successful reply is handled; on an error the current lists stay as they are.
        mAppService.setAppCallback(new BaseNetRequest<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onError(String errorCode, String errorMsg, String fullJson, Object tag) {
            }

            @Override
            public void onSuccess(String code, String desc, String fullJson, ArrayList<YDAPPInfo> list, Object tag) {
                showAppList(list);
            }

            @Override
            public void onFinish(Object tag) {

            }
        }).loadAppListRemote("1", true);
    }

    /**
     * Sends the tapped app's YYID to loadAppConfig. The lists are not touched here; on success
     * they are refreshed only through event 7.
     */
    private void openApp(AppBean appBean) {
        mAppService.setAppConfigCallback(new BaseNetTask<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onSuccess(String code, String desc, String fullJson, YDAPPInfo bean, Object tag) {
                if (bean != null && bean.DATA != null && !bean.DATA.isEmpty()) {
                    // A non-empty DATA counts as success. Event 7 is then broadcast so this page
                    // and any other listener reload. A missing bean or DATA is treated as failure.
                    EventBusHelper.postEvent(7, null);
                } else {
                    showMessage(desc);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, String fullJson, Object tag) {
                // A failed request shows errorMsg, while a reply with no DATA shows desc.
                showMessage(errorMsg);
            }

            @Override
            public void onFinish(Object tag) {

            }
        }).loadAppConfig(appBean.getYYID(), "1");
    }

    /**
     * Returns the DATA list of the TYPE "0" group itself. If several groups have TYPE "0", the
     * last one wins; if there is none, a new empty list is returned.
     */
    private List<AppBean> findCommonApps(ArrayList<YDAPPInfo> list) {
        List<AppBean> commonApps = new ArrayList<>();
        for (YDAPPInfo appInfo : list) {
            if ("0".equals(appInfo.TYPE)) { // 0代表常用应用
                commonApps = appInfo.DATA;
            }
        }
        return commonApps;
    }

    private void showAppList(ArrayList<YDAPPInfo> list) {
        // These same group objects go on to buildDisplayItems, which marks their apps as not
        // common. Event 36 later serializes them, and the search screen derives each flag again
        // from TYPE.
        mAppInfos = list;
        List<AppBean> commonApps = findCommonApps(list);
        mHeaderAdapter.setNewData(commonApps);
        List<MultiItemEntity> appDatas = buildDisplayItems(list);
        setListData(mAdapter, appDatas);
        // Every expandable group is opened so its apps are listed without a tap.
        mAdapter.expandAll();
    }

    /**
     * Turns every non-common group with at least one app into a grid section. Each section is
     * padded to whole rows of four, its corner cells are marked, and one closing entry is added.
     */
    private List<MultiItemEntity> buildDisplayItems(ArrayList<YDAPPInfo> list) {
        List<YDAPPInfo> appInfos = new ArrayList<>();
        for (YDAPPInfo appInfo : list) {
            if (!"0".equals(appInfo.TYPE) // 0代表常用应用
                    && appInfo.DATA != null && appInfo.DATA.size() > 0) {
                // 将对应应用标记为非常用应用
                appInfos.add(prepareAppInfo(appInfo, false));
            }
        }
        // 不是4(grid_span)的倍数的，要填充空白数据
        List<YDAPPInfo> paddedInfos = new ArrayList<YDAPPInfo>();
        for (YDAPPInfo appInfo : appInfos) {
            List<AppBean> appBeans = appInfo.getSubItems();
            if (appBeans != null) {
                // Example: 6 apps give mod 2, so 2 blank AppBean(true) cells follow and the
                // section fills 8 cells, which is two full rows. A multiple of four adds nothing.
                int mod = appBeans.size() % 4;
                if (mod == 1 || mod == 2 || mod == 3) {
                    for (int j = 0; j < (4 - mod); j++) {
                        appBeans.add(new AppBean(true));
                    }
                }
                appInfo.setSubItems(appBeans);
                paddedInfos.add(appInfo);
            }
        }
        // 标记倒数第4个和最后一个的圆角类型
        List<YDAPPInfo> displayInfos = new ArrayList<YDAPPInfo>();
        for (YDAPPInfo appInfo : paddedInfos) {
            List<AppBean> appBeans = appInfo.getSubItems();
            if (appBeans != null) {
                for (int i = 0; i < appBeans.size(); i++) {
                    AppBean appBean = appBeans.get(i);
                    // After padding, the size is a multiple of four and at least four. So size - 4
                    // is the first cell of the last row and size - 1 its last: with 8 cells, index
                    // 4 gets 1 and index 7 gets 2.
                    if (i == (appBeans.size() - 4))
                        appBean.setType_round(1);
                    else if (i == (appBeans.size() - 1))
                        appBean.setType_round(2);
                }
                appInfo.setSubItems(appBeans);
                displayInfos.add(appInfo);
            }
        }
        // One more entry, built with true, follows all sections; it is neither padded nor marked.
        displayInfos.add(new YDAPPInfo(true));
        // Copying into a new list lets the YDAPPInfo entries be returned as MultiItemEntity items.
        return new ArrayList<>(displayInfos);
    }

    /**
     * Clears the footer flag, sets every app's common flag to isCommonApp, and makes DATA the
     * group's sub-items. The group is changed in place and returned, and a null or empty DATA is
     * still set as the sub-items.
     */
    public YDAPPInfo prepareAppInfo(YDAPPInfo appInfo, boolean isCommonApp) {
        appInfo.setFooter(false);
        List<AppBean> appBeans = appInfo.DATA;
        if (appBeans != null && appBeans.size() > 0) {
            for (AppBean appBean : appBeans) {
                appBean.setCommonApp(isCommonApp);
            }
        }
        appInfo.setSubItems(appBeans);
        return appInfo;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

}
