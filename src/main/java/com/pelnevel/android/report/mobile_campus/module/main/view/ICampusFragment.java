/*
 * Builds a campus home feed from one list request and shows it as stacked sections in a single
 * RecyclerView driven by a vlayout DelegateAdapter. initData finds the views, installs the layout
 * manager and adapter, creates the request objects and calls loadData. Each successful response
 * makes bindCampusData clear the adapter and rebuild the sections in a fixed order: push banner,
 * exams, duty plan, course table, then schedule. The feed reloads on pull-to-refresh, when the
 * fragment is shown again, and when a screen opened with request code 3417 returns RESULT_OK. The
 * banner adapter survives reloads so onStart and onStop can start and stop its scrolling.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.examination.adapter.FinishExamListAdapter;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.KeyValueDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.timetable.view.AppWidgetGuideActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.scan.ScanPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CommonEmptyViewAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CommonTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CourseItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.DutyPalnItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ExamItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.PushScrollAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ScheduleHeadAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ScheduleItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UsageItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.request.MainDataRequest;
import com.pelnevel.android.report.mobile_campus.module.main.request.MainListRequest;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment for the campus home page; every section is a child adapter of delegateAdapter, so the
 * order of addAdapter calls is the on-screen order.
 */
public class ICampusFragment extends BaseMainFragment {
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;

    /**
     * Created in initData; no method in this class calls it afterwards.
     */
    private MainListRequest moduleHelper;

    /**
     * Issues the campus list request; it stays null until initData runs, and loadData returns
     * early while it is null.
     */
    private MainDataRequest presenter;
    private DelegateAdapter delegateAdapter;
    /**
     * Created lazily by the first response that has push data and then reused by later reloads, so
     * the banner lifecycle calls in onStart and onStop always reach the same instance.
     */
    private PushScrollAdapter pushAdapter;
    private ScanPresenter detailHolder = new ScanPresenter();

    private ImageView backToTopView;
    /**
     * Replaced with a new dialog each time a duty phone number is tapped.
     */
    ContentCancelSureDialog callDialog;


    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    public static ICampusFragment newInstance() {
        ICampusFragment fragment = new ICampusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public void initListeners() {

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            // A pull refreshes the whole feed; onLoadMore is left empty because the feed is a
            // single page.
            @Override
            public void onRefresh2() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canRefresh = recyclerView.canScrollVertically(-1);
                if (!canRefresh) {
                    backToTopView.setVisibility(View.GONE);
                }
                LogUtil.d(ICampusFragment.class, String.valueOf(canRefresh));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getScrollOffset() > ScreenUtils.getScreenHeight(activity) / 3) {
                    backToTopView.setVisibility(View.VISIBLE);
                }
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void initData() {
        //加载数据
        refreshLayout = (PullToRefreshLayout) findView(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) findView(R.id.common_refresh_lv);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        backToTopView = (ImageView) findView(R.id.imgTop);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        presenter = new MainDataRequest();
        moduleHelper = new MainListRequest();
        loadData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    /**
     * Registers a fresh callback on each call before requesting, so each reload uses new handlers
     * over the same views and adapter.
     */
    private void loadData() {
        if (presenter == null) {
            return;
        }
        presenter.setCampusCallback(new BaseNetTask<ICampusList>(ICampusList.class) {
            @Override
            public void onFinish(Object o) {
                super.onFinish(o);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (delegateAdapter.getItemCount() > 0) {
                    setupStateView(multiStateView);
                } else {
                    showEmptyDefault(multiStateView);
                }
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                // The loading overlay shown here is dismissed in onFinish.
                UiUtils.showLoading2(activity, false);
            }

            @Override
            public void onError(String st, String msg, String msgcode, Object o) {
                super.onError(st, msg, msgcode, o);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String st, String msg, String msgcode, final ICampusList campusList, Object ext) {
                if (campusList != null) {
                    bindCampusData(delegateAdapter, campusList);
                }
            }
        }).loadCampusList();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pushAdapter != null) {
            pushAdapter.startBanner();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pushAdapter != null) {
            pushAdapter.stopBanner();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_icampus;
    }

    /**
     * Clears every child adapter first, so a reload replaces the sections instead of adding to
     * them. The order matters: addExamSection filters EXAMDATA in place before addCourseSection
     * reads it to choose its title margin.
     */
    private void bindCampusData(@NonNull DelegateAdapter adapter, @NonNull ICampusList c) {
        adapter.clear();
        addPushSection(adapter, c);
        addExamSection(adapter, c);
        addDutyPlanSection(adapter, c);
        addCourseSection(adapter, c);
        addScheduleSection(adapter, c);
        adapter.notifyDataSetChanged();
    }

    /**
     * 值班信息模块
     */
    private void addDutyPlanSection(DelegateAdapter adapter, final ICampusList campusList) {
        if (campusList.dutyPlan == null) {
            return;
        }
        final CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        // The title text is the module name followed by "/", with the day value as the title's
        // second text.
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.duty_person, campusList.dutyPlan.getYYMC() + "/", campusList.dutyPlan.getDAY(), true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                // The more button opens the app page described by the duty plan's own AppBean.
                AppJumpHelper.jumpToAppPage(activity, campusList.dutyPlan.getAppBean());
            }
        });
        adapter.addAdapter(titleAdapter);

        List<ICampusList.DutyPlanBean.DutyPlanListBean> dutyPlanList = campusList.dutyPlan.getDutyPlanList();
        if (dutyPlanList != null && dutyPlanList.size() > 0) {
            DutyPalnItemAdapter dutyAdapter = new DutyPalnItemAdapter(getContext());
            dutyAdapter.setData(dutyPlanList);
            dutyAdapter.setPhoneListener(new DutyPalnItemAdapter.OnDutyPlanPhoneListener() {
                @Override
                public void onPhoneClick(final String phoneNumber) {
                    // Taps with an empty number are ignored, so no dialog opens without a number
                    // to call.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        showCallDialog(phoneNumber);
                    }
                }
            });
            adapter.addAdapter(dutyAdapter);
        } else {
            CommonEmptyViewAdapter emptyViewAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_no_duty);
            emptyViewAdapter.setViewType(6);
            adapter.addAdapter(emptyViewAdapter);
        }
    }

    /**
     * Asks for confirmation before dialing: confirming passes the number to IntentUtil.callPhone,
     * and cancelling does nothing.
     */
    private void showCallDialog(final String phoneNumber) {
        callDialog = new ContentCancelSureDialog(activity, new DialogActionListener() {
            @Override
            public void onConfirm() {
                IntentUtil.callPhone(activity, phoneNumber);
            }

            @Override
            public void onCancel() {

            }
        });
        callDialog.setCancelButtonVisible(true);
        callDialog.setTitle("拨打电话");
        callDialog.setMessage(phoneNumber);
        // The dialog was just created, so this check only guards against a dialog that shows
        // itself during setup.
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

    /**
     * 考试信息模块
     */
    private void addExamSection(DelegateAdapter adapter, final ICampusList campusList) {
        if (campusList.EXAMINATION == null) {
            return;
        }
        if (campusList.EXAMINATION.EXAMDATA == null || campusList.EXAMINATION.EXAMDATA.size() <= 0) {
            return;
        }
        if (!filterValidExams(campusList.EXAMINATION.EXAMDATA)) {
            return;
        }
        final CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_icon_text, campusList.EXAMINATION.YYMC, "", true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                // Builds a minimal AppBean holding only the exam app's YYID and LX "1", then hands
                // it to openApp.
                AppBean bean = new AppBean();
                bean.setYYID(campusList.EXAMINATION.YYID);
                bean.setLX("1");
                openApp(bean);
            }
        });
        adapter.addAdapter(titleAdapter);

        ExamItemAdapter examAdapter = new ExamItemAdapter();
        examAdapter.setPadding(0, 0, 0, DensityUtil2.dp2px(activity, 8.0F));
        examAdapter.setData(campusList.EXAMINATION.EXAMDATA);
        examAdapter.setOnExamClickListener(new ExamItemAdapter.OnExamClickListener() {
            @Override
            public void onExamClick(View view, ICampusList.EXAMINATIONBean.EXAMDATABean bean) {
                // Tapping an exam shows its fields as key-value rows in a dialog, using the same
                // conversion as the finished-exam list.
                List<KeyValueEntity> list = FinishExamListAdapter.createFinishExamBeanList(bean);
                KeyValueDialog dialog = new KeyValueDialog(activity, list);
                dialog.show();
            }
        });
        adapter.addAdapter(examAdapter);
    }

    /**
     * Removes, in place, each exam whose KSSJ is empty and returns whether any exam is left. After
     * a removal, i is stepped back so the item shifted into the freed index is checked too: for [a
     * (empty), b], a is removed, i goes from 0 to -1 and back to 0, and b is then checked.
     */
    private boolean filterValidExams(@NonNull List<ICampusList.EXAMINATIONBean.EXAMDATABean> examDatas) {
        for (int i = 0; i < examDatas.size(); i++) {
            if (TextUtils.isEmpty(examDatas.get(i).KSSJ)) {
                examDatas.remove(i);
                i--;
            }
        }
        return examDatas.size() > 0;
    }

    /**
     * 推送消息\横幅模块
     */
    private void addPushSection(DelegateAdapter adapter, final ICampusList campusList) {
        if (campusList.PUSH == null) {
            return;
        }
        if (campusList.PUSH.PUSHDATA == null || campusList.PUSH.PUSHDATA.size() <= 0) {
            return;
        }
        if (pushAdapter == null) {
            pushAdapter = new PushScrollAdapter();
        }
        pushAdapter.setPushData(campusList.PUSH.PUSHDATA);
        pushAdapter.setOnPushClickListener(new PushScrollAdapter.OnPushClickListener() {
            @Override
            public void onPushClick(ICampusList.PUSHBean.PUSHDATABean pushDataBean) {
                openApp(pushDataBean);
            }
        });
        adapter.addAdapter(pushAdapter);
    }

    /**
     * 课程日程模块
     */
    private void addScheduleSection(DelegateAdapter adapter, final ICampusList campusList) {
        if (campusList.SCHEDULE == null) {
            return;
        }
        //标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_icon_calendar, campusList.SCHEDULE.YYMC, "", true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                // Counts and logs the tap before opening the schedule route with request code
                // 3417, so returning with RESULT_OK reloads the feed.
                StatisticsUtil.countEvent(activity, "home_schedule");
                EventLogWriter.writeLog("home_schedule");
                ((BaseActivity) activity).navigateToRouteForResult(activity, MobileCampusStrings.scheduleMessageSchedule, null, 3417);
            }
        });
        // A 9 dp top margin separates this title from the course section above it.
        titleAdapter.setMargins(0, DensityUtil2.dp2px(activity, 9.0F), 0, 0);
        adapter.addAdapter(titleAdapter);
        //日程信息
        final List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> schedules = campusList.SCHEDULE.SCHEDULEDATA;
        ScheduleHeadAdapter headAdapter = new ScheduleHeadAdapter();
        headAdapter.setData(schedules);
        adapter.addAdapter(headAdapter);

        // getTodaySchedules returns null when SCHEDULEDATA is null, so the empty view is shown.
        List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> details = getTodaySchedules(schedules);

        // Built even when there are no entries, because the head adapter is given it below in
        // either case.
        ScheduleItemAdapter scheduleItemAdapter = new ScheduleItemAdapter();
        scheduleItemAdapter.setLayoutMargins(0, 0, 0, DensityUtil2.dp2px(activity, 20.0F));
        scheduleItemAdapter.setData(details);
        scheduleItemAdapter.setOnItemClickListener(new ScheduleItemAdapter.ScheduleItemClickListener() {
            @Override
            public void onItemClick(View view, ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail) {
                // Null details are ignored. Otherwise TASK_TYPE selects the target: meetings,
                // custom schedules, courses (both kinds) and week plans each have their own
                // opener, and the three OA types open the OA detail route with XLH.
                if (detail == null) {
                    return;
                }
                if (ScheduleType.MY_MEETING.getType().equals(detail.TASK_TYPE)) {
                    openMeetingDetail(detail);
                } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(detail.TASK_TYPE)) {
                    openCustomScheduleDetail(detail);
                } else if (ScheduleType.COURSE.getType().equals(detail.TASK_TYPE)
                        || ScheduleType.CUSTOM_COURSE.getType().equals(detail.TASK_TYPE)) {
                    openCourseDetail(detail);
                } else if (ScheduleType.WEEK_PLAN.getType().equals(detail.TASK_TYPE)) {
                    openWeekPlanDetail(detail);
                } else if (ScheduleType.OA_MY_MEETING.getType().equals(detail.TASK_TYPE) ||
                        ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(detail.TASK_TYPE) ||
                        ScheduleType.OA_WEEK_PLAN.getType().equals(detail.TASK_TYPE)) {
                    String scheduleId = detail.XLH;
                    Bundle bundle = new Bundle();
                    bundle.putString("xlh", scheduleId);
                    ((BaseActivity) activity).navigateToRoute(activity, MobileCampusStrings.scheduleOaDetail, bundle);
                } else {
                    // Any TASK_TYPE not matched above also opens the OA detail route with the
                    // item's XLH.
                    String devioeId = detail.XLH;
                    Bundle bundle = new Bundle();
                    bundle.putString("xlh", devioeId);
                    ((BaseActivity) activity).navigateToRoute(activity, MobileCampusStrings.scheduleOaDetail, bundle);
                }
            }
        });

        CommonEmptyViewAdapter emptyViewAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_schedule_empty);
        emptyViewAdapter.setViewType(9);
        // Only one of the two candidates is placed in the list; a null or empty list of today's
        // entries shows the placeholder.
        if (details != null && details.size() > 0) {
            adapter.addAdapter(scheduleItemAdapter);
        } else {
            adapter.addAdapter(emptyViewAdapter);
        }

        // The head adapter receives the delegate adapter and both candidates, including the one
        // that was not added.
        headAdapter.setAdapters(adapter, scheduleItemAdapter, emptyViewAdapter);
    }

    /**
     * 课表模块
     */
    private void addCourseSection(DelegateAdapter adapter, final ICampusList campusList) {
        if (campusList.COURSE == null) {
            return;
        }
        //标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        // The title shows the week as "第" + WEEK + "周", so WEEK "5" gives "第5周"; an empty WEEK or
        // "0" gives no week text.
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_icon_course, campusList.COURSE.YYMC, !TextUtils.isEmpty(campusList.COURSE.WEEK) && !"0".equals(campusList.COURSE.WEEK) ? "第" + campusList.COURSE.WEEK + "周" : "", true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                AppBean bean = new AppBean();
                bean.setYYID(campusList.COURSE.YYID);
                bean.setLX("1");
                openApp(bean);
            }
        });
        // Adds a 9 dp top margin when exams remain after filtering or when there is no push
        // banner. Since addExamSection runs first and removes exams with an empty KSSJ, this test
        // sees the filtered list.
        if ((campusList.EXAMINATION != null && campusList.EXAMINATION.EXAMDATA != null && campusList.EXAMINATION.EXAMDATA.size() > 0) ||
                (campusList.PUSH == null || campusList.PUSH.PUSHDATA == null || campusList.PUSH.PUSHDATA.size() == 0)) {
            titleAdapter.setMargins(0, DensityUtil2.dp2px(activity, 9.0F), 0, 0);
        }
        adapter.addAdapter(titleAdapter);

        List<ICampusList.COURSEBean.COURSEDATABean> courseData = campusList.COURSE.COURSEDATA;
        if (courseData != null && courseData.size() > 0) {
            CourseItemAdapter courseItemAdapter = new CourseItemAdapter();
            courseItemAdapter.setData(campusList.COURSE.COURSEDATA);
            courseItemAdapter.setItemClickListener(new CourseItemAdapter.CourseItemClickListener() {
                @Override
                public void onItemClick(View view, ICampusList.COURSEBean.COURSEDATABean course) {
                    Bundle bundle = new Bundle();
                    // Opens the course detail with request code 3417, so returning with RESULT_OK
                    // reloads the feed.
                    bundle.putString("xlh", course.XLH);
                    ((BaseActivity) activity).navigateToRouteForResult(activity, MobileCampusStrings.scheduleCourseDetail, bundle, 3417);
                }
            });
            adapter.addAdapter(courseItemAdapter);

            UsageItemAdapter usageItemAdapter = new UsageItemAdapter();
            usageItemAdapter.setOnUsageClickListener(new UsageItemAdapter.OnUsageClickListener() {
                @Override
                public void onUsageClick(View view) {
                    // The usage row opens the widget guide screen, which slides up from the bottom
                    // while the current screen does not animate.
                    startActivity(new Intent(activity, AppWidgetGuideActivity.class));
                    activity.overridePendingTransition(R.anim.push_top_from_bottom, R.anim.common_anim_none);
                }
            });
            // The usage row is added only when course rows exist, directly after them.
            usageItemAdapter.setMargins(0, 0, 0, 0);
            adapter.addAdapter(usageItemAdapter);
        } else {
            CommonEmptyViewAdapter emptyViewAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_timetable_empty);
            emptyViewAdapter.setViewType(6);
            adapter.addAdapter(emptyViewAdapter);
        }
    }

    @Override
    public String getPageName() {
        // Returns null as the page name.
        return null;
    }

    /**
     * Estimates the scrolled distance as first visible position times that row's height, minus its
     * top. For example, position 3, height 200 px and top -50 give 3*200+50 = 650. The estimate
     * assumes every row above has the same height as the first visible one. It relies on the
     * layout manager being a LinearLayoutManager, and returns 0 when no manager or no first view
     * is available.
     */
    public int getScrollOffset() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (null != linearLayoutManager) {
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();//获取可见的第一条的位置
            View firstItemView = linearLayoutManager.findViewByPosition(firstItem);//根据位置获取到视图
            if (firstItemView == null) {
                return 0;
            }
            int itemHeight = firstItemView.getHeight(); //获取子项的高度
            int offset = firstItem * itemHeight - firstItemView.getTop();
            return offset;
        }
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Finds the entries for today by building the current date as year-month-day and comparing it
     * with each entry's rq. It returns the first matching detail list, or null when nothing
     * matches or parsing fails.
     */
    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> getTodaySchedules(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> schedules) {
        if (schedules == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so one is added; no field is zero-padded at this point.
        String targetDate = String.valueOf(year) + "-" + String.valueOf((month + 1)) + "-" + String.valueOf(day);
        try {
            // Parsing and then formatting with the same DateUtil.dayFormat turns the unpadded
            // string into that formatter's exact form, which is what rq is compared against.
            Date date = DateUtil.dayFormat.parse(targetDate);
            targetDate = DateUtil.dayFormat.format(date);
            for (ICampusList.SCHEDULEBean.SCHEDULEDATABean scheduleDatabean : schedules) {
                if (targetDate.equals(scheduleDatabean.rq)) {
                    return scheduleDatabean.detail;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 跳转到课程详情
     */
    private void openCourseDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail) {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", detail.XLH);
        openRouteForResult(getActivity(), MobileCampusStrings.scheduleCourseDetail, bundle, 1459);
    }

    /**
     * 跳转到周计划详情
     */
    private void openWeekPlanDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail) {
        String scheduleId = detail.XLH;
        Bundle bundle = new Bundle();
        bundle.putString("xlh", scheduleId);
        bundle.putInt("is_join", detail.IS_JOIN);
        openRoute(activity, MobileCampusStrings.meetingWeekDetail, bundle);
    }

    /**
     * 跳转到我的会议详情
     */
    private void openMeetingDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail) {

        Bundle bundle = new Bundle();
        bundle.putString("xlh", detail.XLH);
        bundle.putString("TASK_TYPE", detail.TASK_TYPE);
        openRoute(getActivity(), MobileCampusStrings.meetingDetail, bundle);

    }


    /**
     * 跳转到自定义日程详情
     */
    private void openCustomScheduleDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail) {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", detail.SCHEDULE_ID);
        openRouteForResult(getActivity(), MobileCampusStrings.scheduleDetail, bundle, 3417);
    }
}
