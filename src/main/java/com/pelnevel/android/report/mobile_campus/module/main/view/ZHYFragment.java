/*
 * Builds a scrolling home tab from one server response by stacking several sub-adapters into a
 * vlayout DelegateAdapter on a single RecyclerView. initData wires the views and the adapter,
 * creates the API object and calls loadData, and a pull-to-refresh calls loadData again. A
 * successful response clears every sub-adapter, and bindData rebuilds them in a fixed order: the
 * center button row, then the jump button row, then one module per center entry. A click in a
 * sub-adapter opens the center detail route with a bean serialized to JSON, opens an H5 page, or
 * jumps to an app page.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterModuleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ZhyCenterButtonAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ZhyFourCriterionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.CreditCloudApi;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;

import java.util.List;

public class ZHYFragment extends BaseMainFragment {

    /**
     * Static, so every instance shares it, and each call to newInstance overwrites it.
     */
    public static MainFragmentV3 mainFragment;
    private PullToRefreshLayout pullToRefresh;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private ImageView topImage;
    private DelegateAdapter delegateAdapter;
    VirtualLayoutManager layoutManager;
    private CreditCloudApi zhyRepository;

    /**
     * The order of the addAdapter calls fixes the order on screen. Example: 2 center entries and 3
     * jump buttons give 4 sub-adapters: the center row, the jump row, then two modules. The center
     * row is added even when the list is null or empty, while the jump row and the modules are
     * skipped in that case.
     */
    private void bindData(ZhyBean data) {
        List<ZhyBean.CenterBean> center = data.getCenter();
        List<ZhyBean.JumpButtonBean> jumpButton = data.getJumpButton();

        addCenterButtons(center);
        addJumpButtons(jumpButton);
        if (center != null && center.size() > 0) {
            for (ZhyBean.CenterBean centerBean : center) {
                addCenterModule(centerBean);
            }
        }
    }

    private void loadData() {
        // Without a session key no request is made, so the list and the state view keep whatever
        // they showed before.
        if (!SessionHelper.hasSessionKey())
            return;
        zhyRepository.getCreditCloud(new ObjectResponseHandler<ZhyBean>(ZhyBean.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ZhyBean data, Object o) {
                // Clearing first stops a refresh from appending a second copy of every
                // sub-adapter.
                delegateAdapter.clear();
                bindData(data);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                // An error only shows the message, and the previous content stays in the adapter.
                showMessage(s1);
            }

            @Override
            public void onFinish(Object o) {
                pullToRefresh.setRefreshing(false);
                pullToRefresh.setLoading(false);
                // The state is chosen from the adapter's total item count: content if any
                // sub-adapter has items, otherwise the empty default.
                if (delegateAdapter.getItemCount() > 0) {
                    setupStateView(multiStateView);
                } else {
                    showEmptyDefault(multiStateView);
                }
                showSchedule();
            }
        });
    }

    private void addCenterButtons(List<ZhyBean.CenterBean> datas) {
        ZhyCenterButtonAdapter zhyCenterButtonAdapter = new ZhyCenterButtonAdapter();
        zhyCenterButtonAdapter.setData(datas);
        zhyCenterButtonAdapter.setOnCenterItemClickListener(new ZhyCenterButtonAdapter.OnCenterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes into the same list that was handed to setData, so the
                // clicked bean is sent whole, as JSON under "jsonStr", to the detail route.
                ZhyBean.CenterBean bean = datas.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("jsonStr", new Gson().toJson(bean));
                openRoute(getContext(), "/main/CenterDetailActivity", bundle);
            }
        });
        delegateAdapter.addAdapter(zhyCenterButtonAdapter);
        zhyCenterButtonAdapter.notifyDataSetChanged();
    }

    private void addCenterModule(ZhyBean.CenterBean centerBean) {
        CenterModuleAdapter centerModuleAdapter = new CenterModuleAdapter();
        centerModuleAdapter.setCenterBean(centerBean);
        centerModuleAdapter.setItemClickListener(new CenterModuleAdapter.ModuleClickListener() {
            @Override
            public void onItemClick(CenterModuleClickType type, int position) {
                // NEWS and QUICK_APPS index into this module's own lists by position, and MORE
                // sends the whole center entry to the same detail route that the button row uses.
                switch (type) {
                    case NEWS:
                        ZhyBean.CenterBean.QuickNewsBean newsBean = centerBean.getQuickNews().get(position);
                        // The cast requires the hosting activity to be a BaseActivity, and the
                        // page title passed is empty.
                        AppJumpHelper.openXgmaH5Page((BaseActivity) getActivity(), "", newsBean.getUrl());
                        break;
                    case QUICK_APPS:
                        ZhyBean.CenterBean.QuickAppsBean quickAppsBean = centerBean.getQuickApps().get(position);
                        // Builds a minimal app record with type "2" plus the quick app's name and
                        // id; nothing else is set before the jump.
                        AppInfo appInfo = new AppBean();
                        appInfo.setLX("2");
                        appInfo.setYYMC(quickAppsBean.getName());
                        appInfo.setYYID(quickAppsBean.getId());
                        AppJumpHelper.jumpToAppPage(getActivity(), appInfo);
                        break;
                    case MORE:
                        Bundle bundle = new Bundle();
                        bundle.putString("jsonStr", new Gson().toJson(centerBean));
                        openRoute(getContext(), "/main/CenterDetailActivity", bundle);
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(centerModuleAdapter);
        centerModuleAdapter.notifyDataSetChanged();
    }

    private void addJumpButtons(List<ZhyBean.JumpButtonBean> dataBeans) {
        // A null or empty list adds no row at all, so the number of sub-adapters shrinks by one.
        if (dataBeans == null || dataBeans.size() <= 0) {
            return;
        }
        ZhyFourCriterionAdapter zhyFourCriterionAdapter = new ZhyFourCriterionAdapter();
        zhyFourCriterionAdapter.setData(dataBeans);
        zhyFourCriterionAdapter.setOnCriterionClickListener(new ZhyFourCriterionAdapter.OnCriterionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String url = dataBeans.get(position).getUrl();
                // A button without a URL does nothing when tapped.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AppJumpHelper.openXgmaH5Page((BaseActivity) getActivity(), "", url);
            }
        });
        delegateAdapter.addAdapter(zhyFourCriterionAdapter);
        zhyFourCriterionAdapter.notifyDataSetChanged();
    }


    public static ZHYFragment newInstance(MainFragmentV3 mFragment) {
        // The arguments bundle is empty, and checkArguments accepts any bundle.
        mainFragment = mFragment;
        ZHYFragment zhyFragment = new ZHYFragment();
        Bundle args = new Bundle();
        zhyFragment.setArguments(args);
        return zhyFragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_zhy;
    }

    @Override
    public void initListeners() {
        // Only a pull-down refresh reloads the data; load-more does nothing.
        pullToRefresh.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh2() {
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        pullToRefresh = findView(R.id.pull_to_refresh);
        recyclerView = findView(R.id.common_refresh_lv);
        multiStateView = findView(R.id.common_multi_state_view);
        topImage = findView(R.id.imgTop);
        // The views, the layout manager and the adapter are all set up before loadData runs at the
        // end, because its callbacks use delegateAdapter, pullToRefresh and multiStateView.
        layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the pool at 5 recycled views for view type 15.
        viewPool.setMaxRecycledViews(15, 5);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // The request object must exist before loadData is called below.
        zhyRepository = new CreditCloudApi();
        loadData();
    }


    //----- lifecycle -----//
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }


}
