/*
 * Shows two lists on one screen: an expandable list of available business processes grouped by
 * folder, and a paged list of the user's own applications that can be narrowed to one process.
 * initData builds the adapters and looks up the views, then starts the process request and page 1
 * of the applications. initListeners wires taps, filtering and pull-to-refresh. pageIndex and
 * processId are shared by the listeners, the loaders and onActivityResult: pageIndex holds the
 * last page loaded successfully, and a non-empty processId routes paging to searchApplyPage
 * instead of loadApplyPage.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.apply.presenter.ApplyApi;
import com.pelnevel.android.lyyd.oa.workapply.adapter.ApplyGroupAdapter;
import com.pelnevel.android.lyyd.oa.workapply.adapter.WorkApplyListAdapter;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkApplyActivity extends BaseActivityEx {

    //流程分组列表
    private ExpandableListView groupList;

    //我的申请列表
    private RecyclerView applyRecyclerView;

    //筛选按钮
    private TextView screenButton;
    //筛选模块布局
    private LinearLayout screenLayout;

    //筛选规则类型名
    private TextView screenNameView;
    //筛选规则清除按钮
    private ImageView screenCloseView;
    
    //刷新控件
    private PullToRefreshLayout refreshLayout;
    //分页页码
    private int pageIndex = 0;

    //申请接口
    private ApplyApi applyApi;

    private ApplyGroupAdapter groupAdapter;
    private WorkApplyListAdapter listAdapter;

    /**
     * Flat copy of every process from the last successful loadWorkApplies. It is the list handed
     * to the filter screen and is empty until that request succeeds.
     */
    private List<WorkApply> workApplyList = new ArrayList<>();

    //筛选流程id
    private String processId;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_workapply;
    }
    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("业务申请");
    }
    /**
     * Uses the adapters and views assigned in initData, so initData must have run first or these
     * calls hit null fields.
     */
    @Override
    public void initListeners() {
        //办理列表点击监听
        groupAdapter.setOnGroupApplyClickListener(new ApplyGroupAdapter.OnApplyItemClickListener() {
            @Override
            public void onGroupApplyClick(WorkApply workApply) {
                // Opens the config route for the tapped process with request code 5347. A
                // RESULT_OK return from it reloads page 1 in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("processid", workApply.processId);
                bundle.putString("title", workApply.processName);
                navigateToRouteForResult(WorkApplyActivity.this, MobileCampusStrings.oaApplyConfig, bundle, 5347);
            }
        });
        // Keeps at most one group open, with the adapter's expanded index as the record (-1 means
        // none). For example, with group 2 open, tapping 0 collapses 2, expands 0 and records 0,
        // and tapping 0 again records -1 and collapses it. Returning true marks the click as
        // handled, so the list does not toggle the group a second time.
        groupList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //只能展开一组
                if (groupAdapter.getExpandedGroup() == groupPosition) {
                    groupAdapter.setExpandedGroup(-1);
                    groupList.collapseGroup(groupPosition);
                } else {
                    if (groupAdapter.getExpandedGroup() >= 0) {
                        groupList.collapseGroup(groupAdapter.getExpandedGroup());
                    }
                    groupList.expandGroup(groupPosition);
                    groupAdapter.setExpandedGroup(groupPosition);
                }
                return true;
            }
        });

        //申请订单列表点击监听
        listAdapter.setOnItemClickListener(new WorkApplyListAdapter.OnApplyRowClickListener() {
            @Override
            public void onItemClick(MyApplyList.RowsBean applyBean) {
                String appid = applyBean.appid;
                // Only rows whose appid equals "ydbg" open the detail route, with the whole row
                // passed as a Serializable. Any other or empty appid shows a message instead.
                if(!TextUtils.isEmpty(appid)&&"ydbg".equals(appid)){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("applybean",applyBean);
                    bundle.putString("type","apply");
                    navigateToRouteForResult(WorkApplyActivity.this, MobileCampusStrings.oaApplyDetail, bundle, 5347);
                }else {
                    showMessage("移动端暂不支持该流程，请移动到电脑端进行操作");
                }
            }
        });
        //业务筛选模块清除按钮监听
        screenCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the filter bar and empties processId so later refreshes and load-mores
                // take the unfiltered path. Then it restarts at page 1 (pageIndex + 1 = 1).
                screenLayout.setVisibility(View.GONE);
                processId = "";
                pageIndex = 0;
                loadApplyPage(pageIndex + 1);
            }
        });
        //业务筛选按钮监听
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The cast works because workApplyList is an ArrayList, which is Serializable. The
                // filter screen's answer returns on request code 5346.
                bundle.putSerializable("list", (Serializable) workApplyList);
                navigateToRouteForResult(WorkApplyActivity.this, MobileCampusStrings.oaApplyScreen, bundle, 5346);
            }
        });
        //分页刷新监听
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // A refresh always restarts at page 1 and picks the endpoint from whether a filter
                // is set.
                pageIndex = 0;
                if (TextUtils.isEmpty(processId)) {
                    loadApplyPage(pageIndex + 1);
                } else {
                    searchApplyPage(pageIndex + 1);
                }
            }

            @Override
            public void onLoadMore() {
                // It asks for pageIndex + 1, and pageIndex only advances in a loader's onSuccess.
                // A failed load therefore leaves pageIndex unchanged, and the next pull asks for
                // the same page again.
                if (TextUtils.isEmpty(processId)) {
                    loadApplyPage(pageIndex + 1);
                } else {
                    searchApplyPage(pageIndex + 1);
                }
            }
        });
        final View llContainer = findViewById(R.id.ll_container);
        // Runs once after the container's first layout pass: it schedules a requestLayout on the
        // group list 300 ms later, then unregisters itself so later layout passes do not repeat
        // this.
        llContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                int sdk = Build.VERSION.SDK_INT;
                groupList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        groupList.requestLayout();
                    }
                }, 300);
                // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean). Older devices
                // need the deprecated removeGlobalOnLayoutListener, and @SuppressLint silences the
                // lint check on the newer call.
                if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
                    llContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    llContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void initData() {
        applyApi = new ApplyApi();

        // The adapters are created before any view is bound, and initListeners also needs them to
        // exist.
        groupAdapter = new ApplyGroupAdapter();
        listAdapter = new WorkApplyListAdapter(this);

        groupList = (ExpandableListView) findView(R.id.rv_apply);
        applyRecyclerView = findView(R.id.apply_list);

        screenButton = findView(R.id.btn_screen);
        screenLayout = findView(R.id.screen_layout);
        screenNameView = findView(R.id.screen_name);
        screenCloseView = findView(R.id.screen_close);

        refreshLayout = findView(R.id.common_refresh_layout);
        // Pull-up loading starts enabled. The loaders switch it off once a page comes back empty.
        refreshLayout.setPullUpToLoadEnable(true);

        groupList.setAdapter(groupAdapter);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(RecyclerView.VERTICAL);
        applyRecyclerView.setLayoutManager(listLayoutManager);
        applyRecyclerView.setAdapter(listAdapter);

        setDefaultStatusBar();

        // Both requests are started here. The application list begins at page pageIndex + 1 = 1.
        loadWorkApplies();
        loadApplyPage(pageIndex + 1);
    }

    /**
     * 跳转回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; a cancelled screen leaves the list and filter
        // untouched.
        if (resultCode == RESULT_OK) {
            // The filter screen returns its label, the chosen process id and an already loaded
            // first page. That page is shown directly, and pageIndex is set to 1 so the next
            // load-more asks for page 2. With a non-empty processid, that load-more goes through
            // searchApplyPage.
            if (requestCode == 5346) {
                String keyWord = data.getStringExtra("keyword");
                processId = data.getStringExtra("processid");
                screenNameView.setText(keyWord);
                screenLayout.setVisibility(View.VISIBLE);
                MyApplyList applyList = (MyApplyList) data.getSerializableExtra("applyList");
                // A missing or empty page clears the list and turns off pull-up loading. A
                // non-empty one re-enables it.
                if (applyList != null && applyList.rows != null && applyList.rows.size() > 0) {
                    listAdapter.setData(applyList, false);
                    applyRecyclerView.setAdapter(listAdapter);
                    refreshLayout.setHasNoMoreData(false);
                    refreshLayout.setPullUpToLoadEnable(true);
                } else {
                    listAdapter.setData(null, false);
                    refreshLayout.setHasNoMoreData(true);
                    refreshLayout.setPullUpToLoadEnable(false);
                }
                pageIndex = 1;
            } else if (requestCode == 5347) {
                pageIndex = 0;
                if (TextUtils.isEmpty(processId)) {
                    loadApplyPage(pageIndex + 1);
                } else {
                    searchApplyPage(pageIndex + 1);
                }
            }
        }
    }

    /**
     * 加载全部办理列表
     */
    private void loadWorkApplies() {
        // Requests every process, copies the result into workApplyList and groups it by folder for
        // the expandable list. onError clears the groups, and onFinish runs showSchedule.
        applyApi.setWorkApplyListener(new ResponseAdapter<WorkApply>(WorkApply.class) {
            @Override
            public void onFinish(Object tag) {
                showSchedule();
            }

            @Override
            public void onError(String code, String message, String tip, Object tag) {
                groupAdapter.setGroups(null);
            }

            @Override
            public void onSuccess(String code, String message, String tip, ArrayList<WorkApply> pageWrapEntity, Object tag) {
                workApplyList.clear();
                workApplyList.addAll(pageWrapEntity);
                List<WorkApplyEntity> workApplyGroups = new ArrayList<>();
                if (pageWrapEntity.size() > 0) {
                    // LinkedHashMap keeps folders in first-seen order. For example, processes in
                    // folders A, B, A give two groups: A with the first and third entries, then B
                    // with the second.
                    Map<String, List<WorkApply>> workApplyGroupMap = new LinkedHashMap<>();
                    for (int i = 0; i < pageWrapEntity.size(); i++) {
                        // Entries with an empty folder name are relabelled "未分类" in place. Because
                        // workApplyList holds the same objects, the label also reaches the list
                        // passed to the filter screen.
                        if(TextUtils.isEmpty(pageWrapEntity.get(i).folderName))pageWrapEntity.get(i).folderName="未分类";
                        List<WorkApply> workApplies = workApplyGroupMap.get(pageWrapEntity.get(i).folderName);
                        if (workApplies == null) {
                            workApplies = new ArrayList<>();
                            workApplyGroupMap.put(pageWrapEntity.get(i).folderName, workApplies);
                        }
                        workApplies.add(pageWrapEntity.get(i));
                    }
                    for (Map.Entry<String, List<WorkApply>> entry : workApplyGroupMap.entrySet()) {
                        WorkApplyEntity workApplyGroup = new WorkApplyEntity();
                        workApplyGroup.groupTitle = entry.getKey();
                        workApplyGroup.workApplyList = workApplyGroupMap.get(entry.getKey());
                        workApplyGroups.add(workApplyGroup);
                    }
                    groupAdapter.setGroups(workApplyGroups);
                    // The adapter refresh is posted through MainThreadHandler so it runs on the
                    // main thread.
                    MainThreadHandler.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            groupAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        }).loadWorkApplyList();

    }

    /**
     * 加载申请流程单列表
     */
    private void loadApplyPage(final int page) {
        // Loads one page of the user's applications without a filter. Page 1 replaces the
        // adapter's data, and later pages are appended only when rows is non-null. pageIndex is
        // set to page only on success, so for example a load-more from pageIndex 2 requests 3 and
        // leaves pageIndex at 3 once it returns.
        applyApi.setMyApplyListener(new ResultAdapter<MyApplyList>(MyApplyList.class) {

            @Override
            public void onFinish(Object tag) {
                showSchedule();
                // Both the refresh and the load-more indicators are stopped after every finished
                // request, whichever gesture started it.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onError(String code, String message, String tip, Object tag) {
            }

            @Override
            public void onSuccess(String code, String message, String tip, MyApplyList myApplyList, Object tag) {
                // The footer is hidden first and shown again only when the page ends paging.
                listAdapter.setShowFooter(false);
                pageIndex = page;
                if(page==1){
                    listAdapter.setData(myApplyList, false);
                    applyRecyclerView.setAdapter(listAdapter);
                }else if (myApplyList != null && myApplyList.rows != null) {
                    listAdapter.setData(myApplyList, true);
                }

                // A null response, null rows or an empty rows list ends paging.
                if (myApplyList == null || myApplyList.rows == null || myApplyList.rows.isEmpty()) {
                    refreshLayout.setHasNoMoreData(true);
                    listAdapter.setShowFooter(true);
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                    refreshLayout.setPullUpToLoadEnable(true);
                }
            }
        }).loadMyApply("1000",String.valueOf(page));
    }

    /**
     * Same paging and end-of-list rules as loadApplyPage, but it goes through loadScreen
     * restricted to processId. It shares pageIndex with that method, so switching between them
     * restarts at page 1.
     */
    private void searchApplyPage(final int page) {
        applyApi.setMyApplyScreenListener(new ResultAdapter<MyApplyList>(MyApplyList.class) {
            @Override
            public void onFinish(Object tag) {
                showSchedule();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onError(String code, String message, String tip, Object tag) {

            }

            @Override
            public void onSuccess(String code, String message, String tip, MyApplyList myApplyList, Object tag) {
                listAdapter.setShowFooter(false);
                pageIndex = page;
                if(page==1) {
                    listAdapter.setData(myApplyList, false);
                    applyRecyclerView.setAdapter(listAdapter);
                }else if (myApplyList != null && myApplyList.rows != null) {
                    listAdapter.setData(myApplyList, true);
                }
                // As in loadApplyPage, a null response, null rows or empty rows marks the end of
                // the list and disables pull-up loading.
                if (myApplyList == null || myApplyList.rows == null || myApplyList.rows.isEmpty()) {
                    refreshLayout.setHasNoMoreData(true);
                    listAdapter.setShowFooter(true);
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                    refreshLayout.setPullUpToLoadEnable(true);
                }
            }
        }).loadScreen("1000",String.valueOf(page),processId);

    }


    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // applyApi is assigned only in initData. The null check covers destruction before that,
        // and the listeners are cleared before the base class tears down.
        if (applyApi != null) {
            applyApi.clearListeners();
        }
        super.onDestroy();
    }

}
