/*
 * Shows a weekly timetable for a chosen class and week, drawing its data from cache and from the
 * network through TimeTableNetPresenter. Startup reads the last cached class and week; if they
 * still match today's week they are shown at once, and otherwise the chain is sections check, then
 * term parameters, then class list, then schedule. Every load ends in loadSchedule, which records
 * the term data in shared fields and then refreshes the date header and every fragment. The
 * selector's listener reruns the same schedule load when the user picks another class or week.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.util.CourseUtil;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.presenter.BaseCallback;
import com.pelnevel.android.lyyd.timetable.presenter.TimeTableNetPresenter;
import com.pelnevel.android.lyyd.timetable.view.fragment.TimeTableBaseFragment;
import com.pelnevel.android.lyyd.timetable.view.fragment.WeekCourseFragmentEx;
import com.pelnevel.android.lyyd.timetable.widget.CustomFloatButton;
import com.pelnevel.android.lyyd.timetable.widget.CustomTableSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 页面Tag
 *     - 课表
 */
public class CustomTimetableActivity extends BaseTimetableBTActivity {
    /**
     * Class and week picker; its listener drives reloads, and its week range is set from the
     * term's total weeks.
     */
    private CustomTableSelector tableSelector;
    private CustomFloatButton floatButton;
    private LinearLayout dateLayout, underLineLayout;
    private TextView monthText;

    /**
     * The single fragment added to the container; it is also kept in fragments, which showCourses
     * walks.
     */
    private TimeTableBaseFragment weekFragment;
    private TimeTableNetPresenter netPresenter;
    /**
     * Kept so the toolbar title can be updated later, when fresh term parameters arrive in
     * loadTermParams.
     */
    private ToolbarHolder toolbarHolder;

    private ArrayList<TimeTableBaseFragment> fragments = new ArrayList<>();

    /**
     * Start of the shown week; refreshDateHeader reads it, so it must be set by applyTermData
     * before any header refresh.
     */
    private Calendar startCalendar;
    private TermParamsEntity termParams;
    private ArrayList<CourseSectionsEntity> courseSections;
    private String selectedClassName;
    /**
     * Week being shown; loadScheduleForClass always loads this field rather than its own week
     * argument, so callers set it first.
     */
    private int currentWeek = 1;
    private int courseSectionCount = 0;
    private float textSize = 0;
    /**
     * Becomes true on the first header refresh, so column widths are aligned only once.
     */
    private boolean headerAligned = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_timetable;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        this.toolbarHolder = toolbarHolder;
        // Uses the first locally stored term entry for the title, for example "2023学年第1学期" built
        // from xn and xq; the title is left unchanged when nothing is stored.
        List<TermParamsEntity> termParamsList = TimetableUtil.getLocalTermParams();
        if (termParamsList != null && !termParamsList.isEmpty()) {
            TermParamsEntity first = termParamsList.get(0);
            toolbarHolder.setTitle(first.getXn() + "学年第" + first.getXq() + "学期");
        }
    }

    @Override
    public void initListeners() {
        tableSelector.setOnGetScheduleListener(new CustomTableSelector.OnGetScheduleListener() {
            @Override
            public boolean onGetSchedule(String bjName, int weekIndex) {
                // Both fields are updated before loading, because loadScheduleForClass loads
                // currentWeek, not its week argument.
                currentWeek = weekIndex;
                selectedClassName = bjName;
                // Takes the first locally stored term entry rather than the termParams field.
                TermParamsEntity params = TimetableUtil.getLocalTermParams().get(0);
                loadScheduleForClass(params.getXn(), params.getXq(), bjName, String.valueOf(weekIndex));
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Views must be bound before loadFromCache, which uses tableSelector right away when the
        // cache is usable.
        tableSelector = (CustomTableSelector) findView(R.id.customTableSelector);
        floatButton = (CustomFloatButton) findView(R.id.customFloatButton);
        monthText = (TextView) findView(R.id.timetable_tv_month);
        dateLayout = (LinearLayout) findView(R.id.ll_date);
        underLineLayout = (LinearLayout) findView(R.id.ll_underLine);
        netPresenter = new TimeTableNetPresenter();
        termParams = TimetableUtil.getTermParams("", "");
        // Today's week number within the term; loadFromCache compares it with the cached week.
        currentWeek = TimetableUtil.calcCurrentWeek(termParams, new Date(System.currentTimeMillis()));
        // The fragment is added before any load so that showCourses has a fragment to fill.
        addWeekFragment();
        loadFromCache();
    }

    /**
     * 加载班级列表，设置班级下拉选择器和周下拉选择器
     * 并加载第一个班级当前周的课表
     */
    private void loadClassList() {
        netPresenter.loadClasses(new ResponseAdapter<Classes>(Classes.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<Classes> list, Object o) {
                if (list != null && !list.isEmpty()) {
                    // The current user's class name goes in with the list, next to the fetched
                    // classes.
                    tableSelector.setClassData(UserSession.getCurrentUser().getClassName(), list);
                    tableSelector.setWeekData(currentWeek);

                    //默认使用第一个班级
                    String xn = termParams.getXn();
                    String xq = termParams.getXq();
                    // The first returned class is selected by default; an empty or null list
                    // leaves the screen unchanged.
                    selectedClassName = list.get(0).bjmc;
                    loadScheduleForClass(xn, xq, selectedClassName, String.valueOf(currentWeek));
                }
            }
        });
    }

    /**
     * 获取当前学期信息，成功后加载班级列表
     */
    private void loadTermParams() {
        netPresenter.checkTermParams(new BaseCallback<String>(String.class) {
            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
                // Re-read after the check completes so the class list and schedule use the
                // refreshed term.
                termParams = TimetableUtil.getTermParams("", "");
                List<TermParamsEntity> termList = TimetableUtil.getLocalTermParams();
                if (termList != null && !termList.isEmpty()) {
                    TermParamsEntity entry = termList.get(0);
                    toolbarHolder.setTitle(entry.getXn() + "学年第" + entry.getXq() + "学期");
                }
                // The class list is loaded only once term parameters exist, since loadClassList
                // reads xn and xq from them.
                if (termParams != null) {
                    loadClassList();
                }
            }
        });
    }

    /**
     * 先从缓存中读取上次的班级和周次，再通过checkTermParams/checkCourseSections
     * 校验学期/节次信息，最后加载该缓存对应的日程安排数据
     */
    private void loadFromCache() {
        // The cache holds the last class name and week as JSON; when parsing gives null, a full
        // network refresh runs instead.
        BJCache bjCache = new Gson().fromJson(TimeTableCache.getCacheBjSchedule(), BJCache.class);
        if (termParams == null || bjCache == null) {
            fetchCurrentTerm();
            return;
        }

        String bjmc = bjCache.cacheBJMC;
        String week = bjCache.cacheWeek;
        // The cache is reused only if it is for today's week. For example, a cached "5" while
        // today is in week 6 triggers a full refresh.
        if (currentWeek != Integer.parseInt(week)) {
            fetchCurrentTerm();
        } else {
            tableSelector.setWeekData(Integer.parseInt(week));
            tableSelector.setCacheClassData(bjCache);
            // Both checks run with no callback, so nothing here waits for them; the cached
            // schedule below is shown straight away.
            netPresenter.checkCourseSections(null);
            netPresenter.checkTermParams(null);
            loadSchedule(termParams.getXn(), termParams.getXq(), Integer.parseInt(week), bjmc);
        }
    }

    /**
     * 带回调的课表加载
     */
    private void loadSchedule(String xn, String xq, int week, String bjmc) {
        netPresenter.loadCachedCourses(xn, xq, week, bjmc, new TimeTableNetPresenter.TimetableCallback() {
            @Override
            public void onLoaded(TermParamsEntity t, ArrayList<CourseSectionsEntity> sections, ArrayList<SingleDayCourseEntity> courseList) {
                // Courses are shown only when the term data yields a start date for the week;
                // otherwise the screen keeps its old state.
                if (applyTermData(t, sections, week))
                    showCourses(courseList);
            }
        });
    }

    /**
     * 有网络时通过 getScheduleOfTerm 拉取课表，成功后加载日程安排；否则直接加载
     */
    private void loadScheduleForClass(final String xn, final String xq, final String bjmc, String week) {
        // When online, the term schedule is fetched first and the local load runs only on success.
        // Offline, the local load runs at once.
        if (DeviceUtils.isNetworkConnected(activityContext)) {
            netPresenter.getScheduleOfTerm(xn, xq, bjmc, week, new ResponseAdapter<ScheduleOfTermEntity>(ScheduleOfTermEntity.class) {
                @Override
                public void onSuccess(String s, String s1, String s2, ArrayList<ScheduleOfTermEntity> list, Object o) {
                    // Uses the currentWeek field rather than the week argument; the two match
                    // because every caller sets currentWeek before calling.
                    loadSchedule(xn, xq, currentWeek, bjmc);
                }
            });
        } else loadSchedule(xn, xq, currentWeek, bjmc);
    }


    /**
     * 先获取节次，再获取当前学期参数
     */
    private void fetchCurrentTerm() {
        netPresenter.checkCourseSections(new BaseCallback<String>(String.class) {
            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
                // Starts the term-parameter request, then recomputes termParams and currentWeek
                // from what is stored locally.
                loadTermParams();
                termParams = TimetableUtil.getTermParams("", "");
                currentWeek = TimetableUtil.calcCurrentWeek(termParams, new Date(System.currentTimeMillis()));
            }
        });
    }

    /**
     * 将周课表Fragment添加到页面中
     */
    private void addWeekFragment() {
        weekFragment = new WeekCourseFragmentEx();
        fragments.add(weekFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.timetable_content_container, weekFragment);
        // The transaction is committed at once; committing after state has been saved would throw
        // an exception.
        transaction.show(weekFragment);
        transaction.commit();
    }

    /**
     * 填充学期数据（学期参数、周起始日期、节次列表、周数上限）
     */
    private boolean applyTermData(TermParamsEntity t, ArrayList<CourseSectionsEntity> courseSections, int week) {
        Calendar start = TimetableUtil.getWeekStartDate(t, week);
        // A null start date leaves every field untouched, so the last good data stays in place.
        if (start == null) return false;
        this.termParams = t;
        this.courseSections = courseSections;
        // With null sections the old count is kept, but courseSections itself is still replaced.
        if (courseSections != null)
            this.courseSectionCount = courseSections.size();
        this.currentWeek = week;
        this.startCalendar = start;
        int maxWeek = TimetableUtil.calcTotalWeeks(t);
        // Limits the week picker to the term's total week count.
        tableSelector.setMaxWeek(maxWeek);
        return true;
    }

    /**
     * 按7等分宽度对齐日期和下划线行
     * - 日期文字列和颜色下划线行的每列宽度需一致，确保对齐
     */
    private void alignColumnWidths(LinearLayout dateRow, LinearLayout lineRow) {
        // Integer division spreads the row width over seven days. For example, 703 px gives 100 px
        // columns, and the last 3 px stay unused.
        int columnWidth = lineRow.getWidth() / 7;
        // Walks the date row's children and sizes the child at the same index in the underline
        // row, so that row needs at least as many children.
        for (int i = 0; i < dateRow.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateRow.getChildAt(i).getLayoutParams();
            params.width = columnWidth;
            dateRow.getChildAt(i).setLayoutParams(params);
            params = (LinearLayout.LayoutParams) lineRow.getChildAt(i).getLayoutParams();
            params.width = columnWidth;
            lineRow.getChildAt(i).setLayoutParams(params);
        }
    }

    /**
     * 刷新日期头部：更新月份文字、每天的日期标签、今日高亮
     *
     * @return 今日在本周中的索引
     */
    private int refreshDateHeader() {
        // Index of today within the week that starts at startCalendar; only the child whose index
        // equals it is highlighted.
        int todayIdx = TimetableUtil.getDayIndexInWeek(startCalendar, new Date(System.currentTimeMillis()));

        // Calendar months start at 0 and are padded to two digits. For example, MONTH 2 becomes
        // "03月".
        int month = startCalendar.get(Calendar.MONTH) + 1;
        monthText.setText((month < 10 ? "0" : "") + month + "月");

        alignHeaderOnce(dateLayout, underLineLayout);

        for (int i = 0; i < dateLayout.getChildCount(); i++) {
            String dateStr = CourseUtil.getDayLabel(startCalendar, i);
            TextView tv = (TextView) dateLayout.getChildAt(i);
            tv.setText(dateStr);
            if (textSize == 0)
                textSize = tv.getTextSize();

            // Today gets a larger 17dip label and a colored underline. Every other day is reset to
            // 13dip with a transparent underline, which clears any earlier highlight.
            if (todayIdx == i) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.common_color_7));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.common_color_7));
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setTextColor(getResources().getColor(R.color.common_color_3));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }

        return todayIdx;
    }

    /**
     * 对齐表头列宽，仅首次渲染时执行；宽度未知时等待布局完成
     */
    private void alignHeaderOnce(LinearLayout dateRow, LinearLayout lineRow) {
        if (!headerAligned) {
            // The flag is set before measuring, so a refresh that comes before layout does not add
            // a second listener.
            headerAligned = true;
            // A width of 0 means the row has not been laid out yet, so alignment waits for the
            // next global layout pass.
            if (lineRow.getWidth() == 0) {
                lineRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so alignment runs on only one layout
                        // pass.
                        lineRow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        alignColumnWidths(dateRow, lineRow);
                    }
                });
            } else alignColumnWidths(dateRow, lineRow);
        }

    }

    /**
     * 刷新表头并将课程数据填充到各 Fragment
     */
    private void showCourses(ArrayList<SingleDayCourseEntity> weekSchedule) {
        // The header is refreshed first because it yields the today index that each fragment
        // receives.
        int todayIdx = refreshDateHeader();
        for (TimeTableBaseFragment it : fragments) {
            // Every fragment gets the same term, week, sections and schedule that applyTermData
            // has just recorded.
            it.setTermData(termParams, currentWeek, courseSections, weekSchedule, todayIdx);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return "course";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
