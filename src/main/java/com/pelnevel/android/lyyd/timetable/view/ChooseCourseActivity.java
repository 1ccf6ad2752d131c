/*
 * Lists the courses of one academy page by page and hands a chosen course name, or a typed search
 * key, to AddCourseActivity. The academy arrives as the "academy" extra, and its getXydm() code,
 * the shared CourseFilter and pageIndex are the inputs of every loadMajorCourses call.
 * Pull-to-refresh resets pageIndex to 1, pull-up increments it, and showCourses or
 * showSelectionResult then replaces, appends or rolls back. Grades and majors are loaded alongside
 * for a filter popup, and GradeMajorSelectListener changes the filter from outside by writing
 * these package-visible fields and reloading page 1.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.ChooseCourseNameAdapter;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.presenter.CourseListPresenter;
import com.pelnevel.android.lyyd.timetable.util.AuditCoursePrefs;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程页面
 */

public class ChooseCourseActivity extends BaseTimetableBTActivity implements CourseQueryView {

    /**
     * Package-visible so GradeMajorSelectListener can start the refresh spinner and reset the
     * no-more-data flag.
     */
    PullToRefreshLayout refreshLayout;
    ListView courseList;
    TextView filterButton;
    private MultiStateView multiStateView;

    private EditText searchBox;
    private ChooseCourseNameAdapter courseAdapter;
    CourseListPresenter presenter;
    AcademyEntity academy;
    /**
     * Replaced as a whole, not copied into, by showMajors and showGrades.
     */
    List<MajorEntity> majors = new ArrayList<>();
    List<GradeEntity> grades = new ArrayList<>();
    CourseFilterPopup2 filterPopup;
    /**
     * Shared by every course load and by the intent sent to AddCourseActivity; its grade, major
     * and search key all change while the page is open.
     */
    CourseFilter courseFilter;

    private List<CourseDetailEntity> courses = new ArrayList<>();
    /**
     * 1-based page number of the most recent request; page 1 means the list is replaced, later
     * pages append.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_course;
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // getXydm() is dereferenced here, so academy must be non-null once listeners run.
                presenter.loadMajorCourses(academy.getXydm(), courseFilter, pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; showSelectionResult steps it back on failure, so
                // the same page is requested again next time.
                pageIndex++;
                presenter.loadMajorCourses(academy.getXydm(), courseFilter, pageIndex);
            }
        });
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    //点击搜索的时候隐藏软键盘
                    courseFilter.setSearchKey(searchBox.getText().toString());
                    courseFilter.setIsCustomSearchKey(true);
                    startAddCourse(true);
                    UiUtils.hideSoftKeyboardForView(context, searchBox);
                    StatisticsUtil.countEvent(context, "audit_course_choose_course_click_search");
                    return true;
                }
                return false;
            }
        });
        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows, so with one header, tapping row 1 reads courses
                // index 0; exactly one is subtracted when any header exists.
                if (((ListView) parent).getHeaderViewsCount() > 0) {//有添加头
                    position -= 1;
                }
                // The course name is sent as a non-custom search key, with from_search false.
                courseFilter.setSearchKey(courses.get(position).getKcmc());
                courseFilter.setIsCustomSearchKey(false);
                startAddCourse(false);
                StatisticsUtil.countEvent(context, "audit_course_choose_course_click_course");
            }
        });
    }

    private void startAddCourse(boolean isSearch) {
        Intent intent = new Intent(context, AddCourseActivity.class);
        intent.putExtra("academy", academy);
        intent.putExtra("courseFilter", courseFilter);
        intent.putExtra("from_search", isSearch);
        launchActivity(intent);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // A null academy gives an empty title instead of throwing.
        String title = academy == null ? "" : academy.getXymc();
        toolbarHolder.setTitle(title);
        AuditCourseParams params = AuditCoursePrefs.getAuditCourseParams();
        // The filter button appears only when the parameters saved by ChooseAcademyActivity exist
        // and allow search filtering.
        if (params != null && params.isSupportSearchFilter()) {
            filterButton = toolbarHolder.showRightText(getString(R.string.filter));
            filterButton.setTextColor(getResources().getColor(R.color.ybg_blue));
            filterButton.setOnClickListener(new FilterClickListener(this, toolbarHolder));
        }
    }

    @Override
    public String getPageName() {
        return "course_department";
    }

    @Override
    public void initData() {
        // Set by the bubble click in ChooseAcademyActivity; every later getXydm() call depends on
        // it.
        academy = (AcademyEntity) getIntent().getSerializableExtra("academy");
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        courseFilter = new CourseFilter();
        searchBox = (EditText) findView(R.id.search_box_et_input_search_key);
        searchBox.setHint(getString(R.string.audit_course_search_course_tips));
        //获取刷新界面的所有元素
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        courseList = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout.setPullUpToLoadEnable(true);

        presenter = new CourseListPresenter(this);
        presenter.loadTimetableConfig();

        // The first request is page 1 with a new, unfiltered CourseFilter, and the spinner shows
        // while it runs.
        presenter.loadMajorCourses(academy.getXydm(), courseFilter, pageIndex);
        refreshLayout.setRefreshing(true);
        presenter.loadGrades();
        presenter.loadMajors(academy.getXydm());

    }

    @Override
    public void checkNetworkAndReload() {
        showLoading();
        // Reloads whatever page pageIndex currently names, not necessarily page 1.
        presenter.loadMajorCourses(academy.getXydm(), courseFilter, pageIndex);
    }

    @Override
    public void showHint(String message) {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showSearchKeyType(String message) {
        if (message != null) {
            searchBox.setHint(getString(R.string.please_input) + message);
            AuditCoursePrefs.updateSupportSearchCourseKeyType(message);
        }
    }

    @Override
    public void showWarning(String message) {
        String key = AuditCoursePrefs.getSupportSearchCourseKeyType();
        if (TextUtils.isEmpty(key)) {
            key = getString(R.string.audit_course_search_course_tips);
        }
        searchBox.setHint(key);
    }

    @Override
    public void showCourses(List<CourseDetailEntity> courses) {
        // A non-empty result on page 1 clears the list first, so a refresh replaces it and later
        // pages append; the adapter wraps this.courses itself, so later pages only need
        // notifyDataSetChanged.
        if (courses != null && courses.size() > 0) {
            if (pageIndex == 1) {//刷新 清空数据
                this.courses.clear();
            }
            this.courses.addAll(courses);
            if (courseAdapter == null) {
                courseAdapter = new ChooseCourseNameAdapter(context, this.courses, R.layout.audit_course_academy_item);
                courseList.setAdapter(courseAdapter);
            } else {
                courseAdapter.notifyDataSetChanged();
            }
            showContent(multiStateView);
        } else if (pageIndex == 1) {
            showEmpty(multiStateView);
        } else {
            if (this.courses == null || this.courses.size() <= 0) {
                showEmpty(multiStateView);
            } else {
                // An empty later page keeps the list, stops further pull-up loading and tells the
                // user there is no more data.
                refreshLayout.setHasNoMoreData(true);
                YBGToastUtil.showInfo(context, getString(R.string.no_more_data));
            }
        }
        // Both spinners are stopped on every outcome, since either a refresh or a load-more may
        // have led here.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void showSelectionResult(String message, String title) {
        // A failed later page rolls pageIndex back, e.g. failing on page 3 leaves it at 2, so the
        // next pull-up asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // 如果获取到的错误原因，显示该错误，否则显示默认的错误提示。
        if (courses != null && courses.size() > 0) {
            // With courses already shown the failure is a toast with title, or the network/service
            // error text when title is empty; with none, the error page shows message.
            YBGToastUtil.showInfo(context, TextUtils.isEmpty(title) ? getString(R.string.network_or_service_error) : title);
        } else {
            showPage(multiStateView, Page.ERROR.extra(message));
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void showGrades(List<GradeEntity> grades) {
        // Kept so a popup created later can be filled; an existing popup gets the new list at
        // once.
        this.grades = grades;
        if (filterPopup != null) {
            filterPopup.setGrades(grades);
        }
    }

    @Override
    public void showMajors(List<MajorEntity> majors) {
        this.majors = majors;
        if (filterPopup != null) {
            filterPopup.setMajors(majors);
        }
    }


}
