/*
 * Lists the meetings planned for one week of the term and lets the user swipe between weeks and
 * open a meeting's detail. initData starts a chain of requests: loadCurrentDay sets the date and
 * week from the server, or the local date on error, and in both cases calls loadTermParams.
 * loadTermParams parses the term, recomputes the current week from the device date and loads week
 * offset 0. Swiping calls loadWeekPlans with the selected week's offset from currentWeekNumber,
 * and each request's finish chooses between the list and the empty meeting page. selectedWeek is
 * the shared guard that keeps page changes from repeating a load.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingWeekPlanAdapter;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingDataLoader;
import com.pelnevel.android.lyyd.meeting.entity.CurrentDay;
import com.pelnevel.android.lyyd.meeting.entity.WeekPlan;
import com.pelnevel.android.lyyd.meeting.util.CalendarBuilder;
import com.pelnevel.android.lyyd.meeting.widget.WeekDateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.Date;

public class MeetingWeekPlanFragment extends BaseFragmentEx {
    private MultiStateView multiStateView;
    private ListView listView;
    private FrameLayout weekViewContainer;
    private WeekDateView weekPagerView;

    private MeetingApi service; //网络请求服务接口
    private MeetingDataLoader dataHolder; //数据加载器
    private MeetingWeekPlanAdapter weekPlanAdapter;

    /**
     * One-based week shown by the pager; page position p corresponds to week p + 1.
     */
    private int selectedWeek = 1;
    /**
     * Difference between selectedWeek and currentWeekNumber, sent to the server as text; for
     * example, week 7 while the current week is 5 gives "2".
     */
    private int weekOffset = 0;

    /**
     * 0 until loaded; set first from the current-day response and then replaced by the term-based
     * calculation in loadTermParams.
     */
    private int currentWeekNumber = 0; //当前时间所在的周数
    /**
     * Empty until the current-day request answers; loadTermParams passes it to the pager together
     * with the term data.
     */
    private String selectedDate = ""; //选中的日期

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    public static MeetingWeekPlanFragment newInstance() {
        MeetingWeekPlanFragment fragment = new MeetingWeekPlanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_fragment_week_plan;
    }

    @Override
    public void initListeners() {
        //启动一个会议周计划的详情界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The serial goes under "xlh", the same key MeetingWeekDetailActivity.handleIntent
                // reads when no AppInfo is given.
                bundle.putString("xlh", weekPlanAdapter.getItem(position).XLH);
                openRoute(activity, MobileCampusStrings.meetingWeekDetail, bundle);
            }
        });

        //切换周计划
        weekPagerView.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The guard skips a reload when the page already matches selectedWeek, as when
                // loadTermParams moves the pager itself.
                if (selectedWeek != (position + 1)) {
                    selectedWeek = position + 1;
                    // Example: current week 5, the user moves to page index 2, so the week is 3,
                    // the offset is -2 and the request sends "-2".
                    weekOffset = selectedWeek - currentWeekNumber;
                    loadWeekPlans(weekOffset + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // The pager first shows the device date; loadCurrentDay may replace it with the server's
        // date.
        String today = CalendarBuilder.formatDate(new Date(), "");
        weekViewContainer = (FrameLayout) findView(R.id.weekView);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_rl_lv);
        weekPagerView = new WeekDateView(activity, weekViewContainer);
        weekPagerView.setDateString(today);
        weekPlanAdapter = new MeetingWeekPlanAdapter();
        listView.setAdapter(weekPlanAdapter);
        service = new MeetingApi();
        dataHolder = new MeetingDataLoader();
        // Starts the request chain: the term and the week plans load only after the current-day
        // request answers.
        loadCurrentDay();
    }

    private CurrentDay currentDay; //网络返回的当前日期

    //加载当前时间
    private void loadCurrentDay() {
        dataHolder.setCurrentDayListener(new ResultAdapter<CurrentDay>(CurrentDay.class) {
            @Override
            public void onSuccess(String code, String info, String origin, CurrentDay result, Object tag) {
                // A null result changes nothing here and leaves selectedDate empty for
                // setTermData, yet the term still loads below.
                if (result != null) {
                    currentDay = result;
                    currentWeekNumber = currentDay.week;
                    selectedDate = currentDay.date;
                    //设置日期和周次
                    weekPagerView.setDateString(selectedDate);
                    weekPagerView.setWeekNumber(currentWeekNumber);
                }
                // Runs on success; a failed current-day request also continues below.
                loadTermParams();
            }

            @Override
            public void onError(String code, String info, String origin, Object tag) {
                // Fall back to the local date so the term and week plans still load.
                if (selectedDate == null || selectedDate.length() == 0) {
                    selectedDate = CalendarBuilder.formatDate(new Date(), "");
                }
                loadTermParams();
            }
        }).loadCurrentDay();
    }

    //加载学期的参数（计算当前周时需要）
    private void loadTermParams() {
        dataHolder.setTermListener(new ResultAdapter<String>(String.class) {
            @Override
            public void onSuccess(String code, String info, String origin, String result, Object tag) {
                TermParamsEntity term = null;
                try {
                    // A parse failure is caught and leads to the early return below, so no week
                    // plans are requested. Only onSuccess is overridden here, so a failed term
                    // request also starts no week plan load from this code.
                    term = JsonUtils.parseObject(result, TermParamsEntity.class);
                    weekPagerView.setTermData(term, selectedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    term = null;
                }

                if (term == null) {
                    return;
                }

                // 根据传入日期计算当前周次
                selectedWeek = TimetableUtil.calcCurrentWeek(term, new Date());
                Log.e("计算出来的当前周", "" + selectedWeek);
                currentWeekNumber = selectedWeek;

                // Offset 0 means the current week, so the first list loaded on this path is this
                // week's.
                weekOffset = 0;
                weekPagerView.setWeekNumber(currentWeekNumber);
                loadWeekPlans(weekOffset + "");
                // selectedWeek is already set, so if this page change reaches onPageSelected,
                // position + 1 equals selectedWeek and the guard prevents a second request; for
                // example, week 5 gives page 4, and 4 + 1 = 5.
                weekPagerView.setCurrentPage(selectedWeek - 1);
            }
        }).loadTerm();
    }

    //加载每周的会议计划
    private void loadWeekPlans(String weekNumber) {
        service.setWeekPlanCallback(new ResponseAdapter<WeekPlan>(WeekPlan.class) {


            @Override
            public void onFinish(Object tag) {
                // Decides by the adapter's contents, not by the response. After an error, the
                // previously set items stay and the list remains shown; the empty meeting page
                // appears only when the adapter holds nothing.
                if (weekPlanAdapter.getCount() > 0) {
                    setupStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView, CampusPage.EMPTY_MEETING);
                }
            }

            @Override
            public void onStart(Object tag) {
                showLoadingDefault(multiStateView);
            }

            @Override
            public void onError(String code, String info, String origin, Object tag) {
                showMessage(info);
            }

            @Override
            public void onSuccess(String code, String info, String origin, ArrayList<WeekPlan> result, Object tag) {
                // The adapter's data is replaced only on success.
                weekPlanAdapter.setData(result);
            }
        }).loadWeekPlans(weekNumber);
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The service is created in initData, so this teardown expects initData to have run.
        service.clearCallbacks();
    }
}
