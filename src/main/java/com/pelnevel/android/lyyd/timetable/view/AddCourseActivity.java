/*
 * Lists the audit courses of one academy, or search results, in a pinned-header expandable list
 * with pull-to-refresh and load-more paging. initData reads the intent extras and starts the first
 * load through CourseTablePresenter, which answers through the CourseDetailView callbacks.
 * pageIndex is shared state: the refresh listeners, onActivityResult and FilterTimeListener set or
 * step it before each load. showCourseList reads it to decide whether to replace or append, and
 * onTermChanged steps it back after a failure. Adding or removing a course flips the entity's
 * added flag, redraws the adapter and broadcasts a timetable refresh.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.TimetableBroadcaster;
import com.pelnevel.android.lyyd.timetable.adapter.AuditCourseAdapter;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseGroup;
import com.pelnevel.android.lyyd.timetable.presenter.CourseTablePresenter;
import com.pelnevel.android.lyyd.timetable.util.AuditCoursePrefs;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加选修课页面
 */
public class AddCourseActivity extends BaseActivityEx implements
        CourseDetailView, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    /**
     * Several fields have package access because FilterTimeListener reads and writes them
     * directly: refreshLayout, listView, academy, presenter, pageIndex and courseFilter.
     */
    PullToRefreshLayout refreshLayout;
    PinnedHeaderExpandableListView listView;
    private AuditCourseAdapter adapter;

    AcademyEntity academy;
    CourseTablePresenter presenter;
    private MultiStateView stateView;

    private boolean fromSearch = false;

    /**
     * The adapter is built on this same list instance, so it must be changed in place with clear
     * and addAll, never reassigned.
     */
    private List<CourseGroup> courseList = new ArrayList<CourseGroup>();
    /**
     * The 1-based page last requested. It is 1 for the first load and after any reset.
     */
    int pageIndex = 1;
    TextView filterView;
    /**
     * Created on the first filter click by FilterClickListener, then reused.
     */
    CourseFilterPopup filterPopup;
    CourseFilter courseFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.add_course;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // A search shows a fixed result title; otherwise the academy's name field is used, or an
        // empty title when there is no academy.
        if (fromSearch) {
            toolbarHolder.setTitle(getString(R.string.search_result));
        } else {
            toolbarHolder.setTitle(academy == null ? "" : academy.getXymc());
        }
        // The filter button appears only when the saved per-user time-filter flag is on, and its
        // clicks go to FilterClickListener.
        AuditCourseParams auditCourseParams = AuditCoursePrefs.getAuditCourseParams();
        if (auditCourseParams != null && auditCourseParams.isSupportTimeFilter()) {
            filterView = toolbarHolder.showRightText(getString(R.string
                    .filter));
            filterView.setTextColor(getResources().getColor(R.color.ybg_blue));
            filterView.setOnClickListener(new FilterClickListener(this,
                    toolbarHolder));
        }
    }

    @Override
    public boolean handleIntent(Intent data) {
        return true;
    }

    @Override
    public void onTermChanged(String title,final String msg) {
        // A failed load undoes the load-more increment, so the next load-more asks for the same
        // page again, and the page never drops below 1. For example, a failure at page 3 leaves
        // pageIndex at 2.
        if (pageIndex > 1) pageIndex--;
        // When rows are already on screen, only a toast appears; with nothing loaded, the error
        // page with retry replaces the list.
        if (courseList != null && courseList.size() > 0) {
            YBGToastUtil.showInfo(activityContext, TextUtils.isEmpty(msg) ?
                    getString(R.string.network_or_service_error) : msg);
        } else {
            bindStateViewWithRetry(stateView, Page.ERROR.extra(title));
        }
        // Both indicators are stopped because the failure could come from either a refresh or a
        // load-more.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public String getPageName() {
        return "course_aduitchoose";
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Resetting to 1 makes showCourseList clear the old rows instead of appending.
                pageIndex = 1;
                presenter.loadCourses(academy.getXydm(), courseFilter, pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The page is stepped before the request; onTermChanged steps it back if the load
                // fails.
                pageIndex++;
                presenter.loadCourses(academy.getXydm(), courseFilter, pageIndex);
            }
        });
        // Returning true consumes group clicks, so groups cannot be collapsed; showCourseList
        // keeps them all expanded.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                return true;
            }
        }, false);
    }

    @Override
    public void showError(String msg) {
        UiUtils.dismissLoading2();
        YBGToastUtil.showInfo(activityContext, TextUtils.isEmpty(msg) ?
                getString(R.string.network_or_service_error) : msg);
    }

    @Override
    public void initData() {
        // The academy extra is required: the refresh, retry, result and filter paths all call
        // academy.getXydm() without a null check.
        academy = (AcademyEntity) getIntent()
                .getSerializableExtra("academy");
        courseFilter = (CourseFilter)getIntent().getSerializableExtra("courseFilter");
        fromSearch = getIntent().getBooleanExtra("from_search", false);

        stateView = findView(R.id.common_multi_state_view);
        listView = findView(R.id.common_refresh_pinned_header_expandlv);
        refreshLayout = (PullToRefreshLayout) this
                .findView(R.id.common_refresh_layout);
        refreshLayout.setPullUpToLoadEnable(true);
        listView.setGroupIndicator(null);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        presenter = new CourseTablePresenter(this);

        // The refresh indicator is shown before the first load; showCourseList or onTermChanged
        // turns it off.
        refreshLayout.setRefreshing(true);
        presenter.loadCourses(academy.getXydm() == null ? "" : academy.getXydm(),
                courseFilter, pageIndex);
    }

    @Override
    public void checkNetworkAndReload() {
        this.setDefaultStatusBar();
        // Retries whatever page pageIndex currently points at.
        presenter.loadCourses(academy.getXydm(), courseFilter, pageIndex);
    }

    @Override
    public void showNotice(String msg) {
        this.showSchedule();
        YBGToastUtil.showInfo(activityContext, TextUtils.isEmpty(msg) ?
                getString(R.string.network_or_service_error) : msg);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
            Intent data) {
        // On an OK result for this request code, paging restarts from page 1 so the reloaded list
        // replaces the old one.
        if (resultCode == RESULT_OK && requestCode == 3364) {
            pageIndex = 1;
            if (adapter != null) adapter.notifyDataSetChanged();
            presenter.loadCourses(academy.getXydm(), courseFilter, pageIndex);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCourseDetail(final CourseDetailEntity entity, int errCode) {
        String msg = null;
        // errCode 0 means a failed request and 2 a time conflict. Code 1 means a successful add,
        // which broadcasts a refresh and then falls into case 3, the already-added path.
        switch (errCode) {
            case 0:
                YBGToastUtil.showInfo(activityContext, getString(R.string.network_or_service_error));
                break;
            case 1:
                msg = getString(R.string.add_course_success);
                refreshTimetable();
                // 添加成功后同样标记为已添加
            case 3:
                if (entity != null) {
                    entity.setIsAdded(true);
                    adapter.notifyDataSetChanged();
                }
                // msg is set only by case 1, so a fresh add shows a success toast, while case 3
                // alone shows an info toast with the already-added text.
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.course_added);
                    YBGToastUtil.showInfo(activityContext, msg);
                } else {
                    YBGToastUtil.showSuccess(activityContext,
                            msg);
                }
                break;
            case 2:
                // For a conflict, nothing is sent until the user confirms. The selection is then
                // re-sent through the presenter with the flag set to true.
                ConfirmDialog2 dialog = new ConfirmDialog2(activityContext,
                        getString(R.string.conflict_course_tips), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        setDefaultStatusBar();
                        presenter.setCourseSelected(entity, true);
                    }
                });
                dialog.show();
                break;
        }
        // Runs for every errCode, including an unmatched one.
        showSchedule();
    }

    private void refreshTimetable() {
        TimetableBroadcaster.send(activityContext);
    }

    @Override
    public void showAddedCourse(CourseDetailEntity entity) {

        // Called after a removal: the entity is marked not added, stored courses for its xn and xq
        // are deleted, the row is redrawn and a timetable refresh is broadcast.
        entity.setIsAdded(false);
        TimetableUtil.deleteCourses(
                entity.getXn(), entity.getXq());
        YBGToastUtil.showSuccess(activityContext,
                getString(R.string.success_remove_course));
        showSchedule();
        adapter.notifyDataSetChanged();
        refreshTimetable();
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        if (headerView == null) {
            return;
        }
        TextView tv = (TextView) headerView;
        // The header shows the first visible group's string value followed by 老师.
        tv.setText(String.format("%s老师", adapter.getGroup(firstVisibleGroupPos)));
    }

    @Override
    public View getPinnedHeaderView() {
        // A header view is built only once the adapter has groups; null is returned before that.
        if (adapter != null && adapter.getGroupCount() > 0) {
            View view = LayoutInflater.from(activityContext).inflate(
                    R.layout.add_course_list_group_item, null);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            return view;
        }
        return null;
    }

    @Override
    public void showCourseList(List<CourseGroup> result) {
        // Non-empty results replace the list on page 1 and are appended on later pages. The
        // adapter and the header listener are attached only on the first non-empty result.
        if (result != null && result.size() > 0) {
            if (pageIndex == 1) this.courseList.clear();
            this.courseList.addAll(result);
            if (adapter == null) {
                adapter = new AuditCourseAdapter(activityContext,
                        courseList, presenter);
                this.listView.setAdapter(adapter);
                this.listView.setOnHeaderUpdateListener(this);
            }else{
                adapter.notifyDataSetChanged();
            }
            // Every group is expanded after each load because group clicks are consumed and groups
            // cannot be opened by hand.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            setupStateView(stateView);
        } else {
            // An empty page 1 shows the empty-result page. A later empty page with rows already
            // shown marks no more data, and pageIndex is left where it is. For example, an empty
            // page 4 keeps pageIndex at 4.
            if (pageIndex == 1) {
                bindStateView(stateView, Page.EMPTY_SEARCH_RESULT);
            } else {
                if (courseList != null && courseList.size() > 0) {
                    refreshLayout.setHasNoMoreData(true);
                    YBGToastUtil.showInfo(activityContext,
                            getString(R.string.no_more_data));
                } else {
                    bindStateView(stateView, Page.EMPTY_SEARCH_RESULT);
                }
            }
        }

        // Both indicators are stopped on every path, whether or not the result had rows.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }
}
