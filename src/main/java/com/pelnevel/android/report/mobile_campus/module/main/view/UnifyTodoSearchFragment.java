package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.fragment.RefreshFragment;
import com.pelnevel.android.report.mobile_campus.module.app.widget.NoSnapItemAnimator;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoItemAdapter2;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSearchBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.TodoApi;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办
 */

public class UnifyTodoSearchFragment extends RefreshFragment {
    /**
     * Fields are filled in initData rather than a constructor, so none of them can be used before
     * that method has run.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout11;

    View emptyView;
    View errorView;
    BLTextView reloadButton;

    int tabIndex;
    MainList.Data16Bean data16;
    MainList.Data16Bean.TabBean tab;
    List<MainList.Data16Bean.SourceCodeBean> sourceCodes;


    UnifyTodoItemAdapter2 adapter;
    TodoApi presenter;
    boolean needRefresh;

    String searchStr = "";
    UnifyTodoSortBean sortBean = null;

    final void loadTodoList(boolean loading) {
        // Only callers that pass true show the loading dialog. onFinish dismisses it in every
        // case, so one dismiss matches every show.
        if (loading) UiUtils.showLoading3(getContext());
        presenter.getTodoList(
                searchStr,
                page + "",
                pageSize + "",
                sortBean.getSourceCode(),
                tab.getTabType(),
                null,
                new ListResponseHandler<UnifyTodoBean>(UnifyTodoBean.class) {
                    @Override
                    public void onFinish(Object hint) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String cls, String error, String path, Object hint) {
                        // The error view replaces the list only while nothing has loaded. Once
                        // rows exist, a failed refresh keeps them and just shows the message.
                        List<UnifyTodoBean> todoList = adapter.getData();
                        if (todoList == null || todoList.size() <= 0) {
                            adapter.setEmptyView(errorView);
                            finishRefresh();///error强制干掉
                        } else {
                            showMessage(error);
                        }
                    }

                    @Override
                    public void onSuccess(String cls, String path, String result, ArrayList<UnifyTodoBean> datas, Object hint) {
                        // The empty view goes back in on success, so an earlier error view does
                        // not remain over an empty result.
                        adapter.setEmptyView(emptyView);
                        bindListData(adapter, datas);
                    }
                }
        );
    }

    public static UnifyTodoSearchFragment newInstance(int which) {
        Bundle args = new Bundle();
        args.putInt("which", which);

        UnifyTodoSearchFragment fragment = new UnifyTodoSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout11;
    }

    @Override
    public void requestData() {
        // Event 55 is posted only for the first page, so loading more pages does not trigger it.
        if (page == 1) {
            EventBusHelper.postEvent(55, null);
        }
        loadTodoList(false);
    }

    @Override
    public void handleEventBusMessage(EventBusBean event) {
        switch (event.getCode()) {
            // A tab type of "1" refreshes tabs "1" and "2", and "3" refreshes tabs "3" and "3_1".
            // Other types are ignored, and each matching tab restarts at page 1.
            case 57:
                String tabType = (String) event.getData();
                String myTabType = tab.getTabType();
                if ("1".equals(tabType)) {
                    if ("1".equals(myTabType) || "2".equals(myTabType)) {
                        page = 1;
                        loadTodoList(true);
                    }
                } else if ("3".equals(tabType)) {
                    if ("3".equals(myTabType) || "3_1".equals(myTabType)) {
                        page = 1;
                        loadTodoList(true);
                    }
                }
                break;
            case 75:
                // The locals shadow the fields of the same name, and the fields are updated from
                // them at the end. The result of getRefreshPage is never used.
                UnifyTodoSearchBean bean = (UnifyTodoSearchBean) event.getData();
                String searchStr = bean.getSearchStr();
                UnifyTodoSortBean sortBean = bean.getSortBean();
                bean.getRefreshPage();
                DebugPrinter.printJson("搜索信息_待办", bean);
                this.searchStr = searchStr;
                this.sortBean = sortBean;
                page = 1;
                loadTodoList(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_unify_todo;
    }

    @Override
    public void initListeners() {
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown here and again inside loadTodoList(true).
                UiUtils.showLoading3(getContext());
                page = 1;
                loadTodoList(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /** 需要刷新 */
                needRefresh = true;
                EventBusHelper.postEvent(24, null);

                UnifyTodoBean bean = UnifyTodoSearchFragment.this.adapter.getItem(position);
                AppInfo appInfo = new AppBean();
                appInfo.setYYID("unifyTodo");
                appInfo.setYYMC("");
                appInfo.setURL(bean.getUrl());
                appInfo.setLX("2");//默认访问为H5应用
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", true);
                RouterUtils.navigatePushIn(getContext(), MobileCampusStrings.lightRoute, bundle);

                // Only unread items ("0") on tabs "1" and "3" are marked as read on the server.
                // The row changes to "1" only after the server succeeds.
                if ("0".equals(bean.getUnRead())) {// 未读的才需要修改
                    if ("1".equals(tab.getTabType()) || "3".equals(tab.getTabType())) {
                        presenter.setTodoRead(bean.getTodoId(), bean.getIsUnreadDoc(), new ObjectResponseHandler<String>(String.class) {
                            @Override
                            public void onFinish(Object hint) {
                            }

                            @Override
                            public void onError(String cls, String path, String error, Object hint) {

                            }

                            @Override
                            public void onSuccess(String cls, String path, String result, String data, Object hint) {
                                // This position was captured at click time. If the list reloads
                                // before the reply arrives, it may point to a different row.
                                UnifyTodoSearchFragment.this.adapter.getData().get(position).setUnRead("1");
                                UnifyTodoSearchFragment.this.adapter.notifyItemChanged(position);
                            }
                        });
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new LongClickListener(this));
    }

    @Override
    public void initData() {
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        refreshLayout11 = (SmartRefreshLayout) findView(R.id.mRefreshLayout);

        // The host activity has to be UnifyTodoSearchActivity, or this cast fails.
        tabIndex = getArguments().getInt("which");
        data16 = ((UnifyTodoSearchActivity) getActivity()).getDataBean();
        tab = data16.getTodoTabList().get(tabIndex);

        sourceCodes = data16.getTodoTypeList();

        // The empty and error views are inflated once and reused, and the adapter switches between
        // them as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_empty, null);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_error, null);
        reloadButton = errorView.findViewById(R.id.tvReload);

        initRefreshLayout(0);

        recyclerView.setItemAnimator(new NoSnapItemAnimator());
        adapter = new UnifyTodoItemAdapter2(getContext(), tab.getTabType(), tab.getIsNotRead(), sourceCodes);
        recyclerView.setAdapter(adapter);


        adapter.setEmptyView(emptyView);

        // 添加头部
        if ("6".equals(tab.getTabType())) {
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_unify_todo_tip_view, null);
            adapter.addHeaderView(headerView);
        }

        /** 设置接口请求 */
        searchStr = ((UnifyTodoSearchActivity) getActivity()).getSearchText();
        sortBean = ((UnifyTodoSearchActivity) getActivity()).getSortBean();
        presenter = new TodoApi();
        presenter.setBaseUrl(data16.getUrlPrefix());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset first, so the refresh broadcast goes out only once per item click.
        if (needRefresh) {
            needRefresh = false;
            EventBusHelper.postEvent(57, tab.getTabType());
            EventBusHelper.postEvent(55, null);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }
}
