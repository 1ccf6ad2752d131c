/*
 * Manual sign-in screen: a pull-to-refresh list of the user's sign-in records, with an optional
 * header that starts a sign-in. initData builds the views and API object and calls loadPermission.
 * On code "0" and ZT "0", loadPermission stores the sign-in window, decides whether the header is
 * attached, and then loads records. Tapping the header requests location permission, starts an
 * AMap location session, and sends each reported address through signIn. A successful sign-in
 * removes the header and puts the new record first.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.adapter.LocationRecordAdapter;
import com.pelnevel.android.lyyd.school.api.PunchCardApi;
import com.pelnevel.android.lyyd.school.entity.LocationPermission;
import com.pelnevel.android.lyyd.school.entity.LocationRecord;
import com.pelnevel.android.lyyd.school.preference.StudentLocationPrefs;
import com.pelnevel.android.lyyd.school.util.SignInUtils;
import com.pelnevel.android.lyyd.school.widget.LocationHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动签到
 */
public class SchoolLocationActivity extends BaseActivityEx {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;

    private PunchCardApi presenter;

    private LocationHeaderView headerView;
    private LocationRecordAdapter adapter;

    /**
     * Page counter: refresh resets it to 1 and load-more increments it; loadRecords clears the
     * adapter before adding results only when it is 1.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_school_activity_location;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("我的签到");
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                currentPage = 1;
                // Refresh also switches pull-up loading off again before reloading the first page.
                refreshLayout.setPullUpToLoadEnable(false);
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                loadRecords();
            }
        });

        headerView.setOnLocationListener(new LocationHeaderView.OnLocationClickListener() {
            @Override
            public void onLocationClick(View view) {
                // startLocating runs only from the granted callback, so no location session starts
                // without the permission.
                requestPermissionsCode124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int what, List<String> grantedPermissions) {
                        startLocating();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // Views and headerView are created here, and initListeners uses refreshLayout and
        // headerView, so both must already be assigned by this method.
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setPullUpToLoadEnable(false);
        listView.setDivider(null);

        adapter = new LocationRecordAdapter();
        // The header is created but not attached; loadPermission decides whether it goes into the
        // list.
        headerView = new LocationHeaderView(activityContext);
        listView.setAdapter(adapter);

        presenter = new PunchCardApi();

        loadPermission();
    }

    /**
     * An error, a code other than "0", or a ZT other than "0" all end in the empty state, and no
     * records are loaded.
     */
    private void loadPermission() {
        presenter.queryOpenPermission(new ResultAdapter<LocationPermission>(LocationPermission.class) {
            @Override
            public void onError(String code, String message, String what, Object extraData) {
                super.onError(code, message, what, extraData);
                showEmpty(stateView);
            }

            @Override
            public void onSuccess(String code, String message, String what, LocationPermission data, Object extraData) {
                if ("0".equals(code)) {
                    if ("0".equals(data.ZT)) {
                        setupStateView(stateView);

                        // The window times are saved to StudentLocationPrefs. The header is then
                        // hidden when the user has already signed in, when SignInUtils reports the
                        // time is outside the window, or when the user type is "2". Removing a
                        // header that was never added leaves the list unchanged.
                        StudentLocationPrefs.setStartTime(data.setTime);
                        StudentLocationPrefs.setEndTime(data.endTime);

                        // 已签到
                        // 不在可签到时间范围内  或者  用户类型为 2
                        if (data.punchCardStatus || !SignInUtils.isInSignInWindow(data.setTime, data.endTime) || "2".equals(UserSession.getCurrentUser().getUserType())) {
                            listView.removeHeaderView(headerView);
                        } else {
                            listView.addHeaderView(headerView);
                        }

                        //加载数据
                        loadRecords();
                    } else {
                        showEmpty(stateView);
                    }
                } else {
                    showEmpty(stateView);
                }
            }
        });
    }

    /**
     * Used by the initial load, refresh, load-more and a failed sign-in. A page-1 result replaces
     * the list and later pages append to it. Errors only show a toast, and onFinish stops both
     * spinners in every case.
     */
    private void loadRecords() {
        presenter.queryPunchCardRecords(new ListResponseHandler<LocationRecord>(LocationRecord.class) {
            @Override
            public void onFinish(Object extraData) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);

                // The empty state appears only when there is neither a header nor any record, so a
                // user who can still sign in sees the header even with no history.
                if (listView.getHeaderViewsCount() == 0 && adapter.getData().size() == 0) {
                    showEmpty(stateView);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, String what, Object extraData) {
                ToastUtil.showMsgIfTopActivity(activityContext, errorMsg);
            }

            @Override
            public void onSuccess(String code, String message, String what, ArrayList<LocationRecord> data, Object extraData) {
                if ("0".equals(code)) {
                    if (data != null) {
                        if (currentPage == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(data);
                    }
                }
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        //定位（amap）AMAPSDK
        LbsManager.startWithType(activityContext, ILBSSdkFactory.LSBTYPE.AMAP);
        // Each location update triggers signIn with that address; an unavailable location only
        // logs and shows a toast.
        LbsManager.setListener(new LocationListener2() {
            @Override
            public void onLocationChanged(LocationEntity location) {
                String addr = location.getAddr();
                LogUtil.d(SchoolLocationActivity.class, "手动签到定位成功！" + addr);
                signIn(location.getAddr());
            }

            @Override
            public void onLocationUnavailable() {
                LogUtil.d(SchoolLocationActivity.class, "手动签到定位失败！");
                ToastUtil.showMsgIfTopActivity(activityContext, "定位失败!");
            }
        });
    }

    /**
     * 手动签到
     */
    private void signIn(String address) {
        // A "0" code removes the header. Any returned record is inserted at the top of the adapter
        // without reloading. On error the message is shown and the records are reloaded.
        presenter.addPunchCard(address, new ResultAdapter<LocationRecord>(LocationRecord.class) {
            @Override
            public void onError(String code, String message, String what, Object extraData) {
                super.onError(code, message, what, extraData);

                ToastUtil.showMsgIfTopActivity(activityContext, message);
                loadRecords();
            }

            @Override
            public void onSuccess(String code, String message, String what, LocationRecord data, Object extraData) {
                if ("0".equals(code)) {
                    listView.removeHeaderView(headerView);
                }

                if (data != null) {
                    adapter.getData().add(0, data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location session that startLocating may have started.
        LbsManager.stop();
    }

}
