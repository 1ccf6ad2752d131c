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
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoFilterBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSearchBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.TodoApi;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UnifyTodoFragment extends RefreshFragment {
    BLTextView reloadButton;
    UnifyTodoItemAdapter2 todoAdapter;
    SmartRefreshLayout refreshLayout10;
    RecyclerView recyclerView;
    /**
     * Starts empty rather than null because handleEventBusMessage calls equals on it.
     */
    String searchText = "";
    /**
     * Null until initData; loadData and the event-25 comparison both dereference it, so neither
     * may run before initData.
     */
    UnifyTodoSortBean sortBean = null;
    /**
     * May stay null: a null filter is passed to getTodoList as is, and a switch between null and
     * non-null counts as a filter update.
     */
    UnifyTodoFilterBean filterBean = null;
    TodoApi presenter;
    MainList.Data16Bean.TabBean tabBean;
    List<MainList.Data16Bean.SourceCodeBean> sourceCodes;
    MainList.Data16Bean mainData;
    int tabIndex;
    View emptyView, errorView;
    /**
     * Lets onResume tell a return from an opened item apart from any other resume.
     */
    boolean itemClicked;

    /**
     * Requests the current page for this tab's type with the stored search text, the sort's source
     * code and the filter. page and pageSize are inherited, and callers set page to 1 before a
     * fresh load. showLoading only decides whether the loading dialog appears.
     */
    final void loadData(boolean showLoading) {
        if (showLoading)
            UiUtils.showLoading3(getContext());
        presenter.getTodoList(searchText, "" + page, "" + pageSize, sortBean.getSourceCode(), tabBean.getTabType(), filterBean, new ListResponseHandler<UnifyTodoBean>(UnifyTodoBean.class) {
            @Override
            public void onFinish(Object extra) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String errorCode, String errorMessage, String errorDetail, Object extra) {
                // When rows are already shown, a failure only shows a message and keeps them; when
                // there are none, the error view with its reload button becomes the empty view and
                // the refresh is ended.
                List<UnifyTodoBean> data = todoAdapter.getData();
                if (data != null && data.size() > 0)
                    showMessage(errorMessage);
                else {
                    todoAdapter.setEmptyView(errorView);
                    finishRefresh();
                }
            }

            @Override
            public void onSuccess(String code, String message, String obj, ArrayList<UnifyTodoBean> data, Object extra) {
                // Puts back the normal empty view in case an earlier failure installed the error
                // view, then hands the page to bindListData.
                todoAdapter.setEmptyView(emptyView);
                bindListData(todoAdapter, data);
            }
        });
    }

    /**
     * initData reads the index stored under "which" to pick this tab from the activity's config.
     */
    public static UnifyTodoFragment newInstance(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("which", tabIndex);
        UnifyTodoFragment fragment = new UnifyTodoFragment();
        fragment.setArguments(bundle);
        return fragment;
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
                UiUtils.showLoading3(getContext());
                // Retries from the first page.
                page = 1;
                loadData(true);
            }
        });
        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClicked = true;
                EventBusHelper.postEvent(24, null);
                UnifyTodoBean item = todoAdapter.getItem(position);
                AppInfo appInfo = new AppBean();
                appInfo.setYYID("unifyTodo");
                appInfo.setYYMC("");
                appInfo.setURL(item.getUrl());
                appInfo.setLX("2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", true);
                RouterUtils.navigatePushIn(getContext(), MobileCampusStrings.lightRoute, bundle);
                // Only unread items ("0") on tab types "1" and "3" are reported as read; on
                // success the row is set to "1" locally and redrawn, using the position captured
                // at tap time.
                if ("0".equals(item.getUnRead()) && ("1".equals(tabBean.getTabType()) || "3".equals(tabBean.getTabType()))) {
                    presenter.setTodoRead(item.getTodoId(), item.getIsUnreadDoc(), new ObjectResponseHandler<String>(String.class) {
                        @Override
                        public void onFinish(Object extra) {
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage, String errorDetail, Object extra) {
                        }

                        @Override
                        public void onSuccess(String code, String message, String object, String data, Object extra) {
                            todoAdapter.getData().get(position).setUnRead("1");
                            todoAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        });
        // ItemLongClickListener acts only on tab type "6" and reaches back into this fragment's
        // adapter and presenter.
        todoAdapter.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    @Override
    public void initData() {
        refreshLayout10 = findView(R.id.mRefreshLayout);
        recyclerView = findView(R.id.mRecyclerView);
        // Expects the "which" argument from newInstance and a host of type UnifyTodoActivity; the
        // index must be valid in the config's tab list.
        tabIndex = getArguments().getInt("which");
        mainData = ((UnifyTodoActivity) getActivity()).getTodoConfig();
        tabBean = mainData.getTodoTabList().get(tabIndex);
        sourceCodes = mainData.getTodoTypeList();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_empty, null);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_error, null);
        // The reload button lives inside the error view, so it can only be used after loadData's
        // failure path installs that view.
        reloadButton = errorView.findViewById(R.id.tvReload);
        initRefreshLayout(0);
        recyclerView.setItemAnimator(new NoSnapItemAnimator());
        todoAdapter = new UnifyTodoItemAdapter2(getContext(), tabBean.getTabType(), tabBean.getIsNotRead(), sourceCodes);
        recyclerView.setAdapter(todoAdapter);
        // Tab type "6", the tab where long press offers draft deletion, gets a tip header.
        if ("6".equals(tabBean.getTabType())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_unify_todo_tip_view, null);
            todoAdapter.addHeaderView(view);
        }
        searchText = ((UnifyTodoActivity) getActivity()).getSearchKeyword();
        sortBean = ((UnifyTodoActivity) getActivity()).getSortBean();
        filterBean = ((UnifyTodoActivity) getActivity()).getFilterBean();
        presenter = new TodoApi();
        presenter.setBaseUrl(mainData.getUrlPrefix());
        // Runs only after searchText, sortBean, filterBean and presenter are set, since loadData
        // reads all of them.
        loadData(false);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout10;
    }

    @Override
    public void requestData() {
        // Only a first-page request posts event 55; later pages load without it.
        if (page == 1) {
            EventBusHelper.postEvent(55, null);
        }
        loadData(false);
    }

    @Override
    public void handleEventBusMessage(EventBusBean bean) {
        switch (bean.getCode()) {
            case 25:
                UnifyTodoSearchBean unifyTodoSearchBean = (UnifyTodoSearchBean) bean.getData();
                String currentSearchText = unifyTodoSearchBean.getSearchStr();
                UnifyTodoSortBean currentSortBean = unifyTodoSearchBean.getSortBean();
                UnifyTodoFilterBean currentFilterBean = unifyTodoSearchBean.getFilterBean();
                unifyTodoSearchBean.getRefreshPage();
                // a filter that was added, removed or whose time ranges changed counts as an update
                boolean isFilterUpdated = false;
                // Example: an old null filter and a new non-null one make the inner test false, so
                // the else marks an update. With both non-null, the four time strings are compared
                // and any difference marks an update. With both null the block is skipped and the
                // flag stays false.
                if (filterBean != null || currentFilterBean != null) {
                    if (!((filterBean == null && currentFilterBean != null) || (filterBean != null && currentFilterBean == null))) {
                        if (filterBean != null && currentFilterBean != null) {
                            String filterApplyStartTime = filterBean.getApplyTimeStartTime();
                            String filterApplyEndTime = filterBean.getApplyTimeEndTime();
                            String filterReachStartTime = filterBean.getArriveTimeStartTime();
                            String filterReachEndTime = filterBean.getArriveTimeEndTime();
                            String currentFilterApplyStartTime = currentFilterBean.getApplyTimeStartTime();
                            String currentFilterApplyEndTime = currentFilterBean.getApplyTimeEndTime();
                            String currentFilterReachStartTime = currentFilterBean.getArriveTimeStartTime();
                            String currentFilterReachEndTime = currentFilterBean.getArriveTimeEndTime();
                            if (!(filterApplyStartTime.equals(currentFilterApplyStartTime) && filterApplyEndTime.equals(currentFilterApplyEndTime)
                                    && filterReachStartTime.equals(currentFilterReachStartTime) && filterReachEndTime.equals(currentFilterReachEndTime))) {
                                isFilterUpdated = true;
                            }
                        }
                    } else isFilterUpdated = true;

                }
                // Reloads from page 1 unless the search text, the sort's source name and the
                // filter are all unchanged. For example, the same text and sort with a new apply
                // start time still reload. The new query is stored first so that loadData uses it.
                if (!(searchText.equals(currentSearchText) && sortBean.getSourceName().equals(currentSortBean.getSourceName()) && !isFilterUpdated)) {
                    DebugPrinter.printJson("搜索信息_待办", unifyTodoSearchBean);
                    searchText = currentSearchText;
                    sortBean = currentSortBean;
                    filterBean = currentFilterBean;
                    page = 1;
                    loadData(true);
                }
                break;
            case 57:
                String tabType = (String) bean.getData();
                String currentTabType = tabBean.getTabType();
                // Type "1" reloads tabs "1" and "2", and type "3" reloads "3" and "3_1"; other
                // types, or a tab that does not match, are ignored.
                if ("1".equals(tabType)) {
                    if ("1".equals(currentTabType) || "2".equals(currentTabType)) {
                        page = 1;
                        loadData(true);
                    }
                } else if ("3".equals(tabType)) {
                    if ("3".equals(currentTabType) || "3_1".equals(currentTabType)) {
                        page = 1;
                        loadData(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from an opened item, sends this tab's type with event 57 so that
        // fragments handling it reload when their tab type matches, then posts event 55. Clearing
        // the flag first makes these posts happen once for each opened item.
        if (itemClicked) {
            itemClicked = false;
            EventBusHelper.postEvent(57, tabBean.getTabType());
            EventBusHelper.postEvent(55, null);
        }
    }
}
