/*
 * Shows a calendar header with a week pager above a ScheduleListFragment, and an add menu in the
 * toolbar. initData binds the views, records today's date, attaches the list fragment and marks a
 * fixed set of days in the current month. initListeners keeps the header in step with the
 * calendar's month, year and date callbacks through the shared currentYear and currentMonth
 * fields. Add-menu entries open routes for result under request code 3417, which onActivityResult
 * handles itself; other results go to the list fragment. A one-time guide anchored on the week
 * pager appears after the first layout pass while SchedulePrefs reports a first visit.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekViewPager;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.GuideViewBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.Guide;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.prefs.SchedulePrefs;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;
import com.pelnevel.android.lyyd.schedule.widget.GuideViewFactory;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@Deprecated
public class ScheduleActivity extends BaseActivityEx implements ScheduleListFragment.RefreshListener {

    /**
     * Must run before initListeners, which uses every view bound here.
     */
    private void bindViews() {
        dateText = (TextView) findViewById(R.id.schedule_date_tv);
        todayText = (TextView) findViewById(R.id.schedule_today_tv);
        weekText = (TextView) findViewById(R.id.schedule_week_tv);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        // The week pager sits inside the calendar library's own layout, so it is found on
        // calendarView with the library's id.
        weekViewPager = (WeekViewPager) calendarView.findViewById(com.haibin.calendarview.R.id.vp_week);
        // 周视图布局完成后，首次进入时显示引导
        weekViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the check below runs on the first layout
                // pass only.
                weekViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Posting waits until the current layout pass ends, so the guide anchors to a
                // pager that already has its size and position.
                weekViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SchedulePrefs.isFirstIn()) {
                            showGuide(weekViewPager);
                        }
                    }
                });
            }
        });
    }

    /**
     * guideShown blocks a second guide within this activity instance.
     * SchedulePrefs.setFirstIn(false) runs only when the guide is dismissed, not when it is shown.
     */
    private void showGuide(View anchor) {
        if (!guideShown) {
            guideShown = true;
            GuideViewBuilder guideBuilder = new GuideViewBuilder();
            guideBuilder.setTargetView(anchor)
                    .setMarginLeft(0)
                    .setDuration(125)
                    .setMarginTop(0)
                    .setCancelable(false)
                    .setEnterAnimation(android.R.anim.fade_in)
                    .setExitAnimation(android.R.anim.fade_out)
                    .setClickDismiss(false);

            guideBuilder.setDismissListener(new GuideViewBuilder.OnGuideDismissListener() {
                @Override
                public void onDismiss() {
                    SchedulePrefs.setFirstIn(false);
                }

                @Override
                public void onShown() {

                }
            });

            guideBuilder.setViewFactory(new GuideViewFactory());
            Guide guideViewDialog = guideBuilder.build();
            // Cancelable is turned off on the built dialog as well as on the builder.
            guideViewDialog.setCancelable(false);
            guideViewDialog.show(this);
        }
    }

    /**
     * Replaces whatever is in schedule_container with a new fragment. The fragment is kept in
     * scheduleListFragment so onActivityResult can forward results to it.
     */
    private void showScheduleList() {
        scheduleListFragment = new ScheduleListFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.schedule_container, scheduleListFragment)
                .commit();
    }

    /**
     * RestrictedApi is suppressed because MenuPopupHelper is an AppCompat-internal class.
     */
    @SuppressLint("RestrictedApi")
    private void showAddMenu(View itemView) {
        //实例化popupMenu并绑定menu布局
        PopupMenu menu = new PopupMenu(activityContext, itemView);

        menu.getMenuInflater().inflate(R.menu.mobile_campus_schedule_menu, menu.getMenu());

        //菜单图标显示，使用反射实现
        try{
            // Reads PopupMenu's private mPopup helper to force icons. If the field is missing or
            // not accessible, the stack trace is printed and the menu shows without icons.
            Field field = menu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(menu);
            helper.setForceShowIcon(true);
        }catch (NoSuchFieldException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }
        menu.show();

        //以下是菜单的点击和Dismiss事件
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.course) {
                    StatisticsUtil.countEvent(activityContext, "add_course");
                    EventLogWriter.writeLog("add_course");
                    // All three entries use request code 3417, the code onActivityResult checks.
                    // Any other item id is consumed with no action.
                    navigateToRouteForResult(ScheduleActivity.this, MobileCampusStrings.scheduleAddCourse, null, 3417);
                } else if (id == R.id.event) {
                    StatisticsUtil.countEvent(activityContext, "add_schedule");
                    EventLogWriter.writeLog("add_schedule");
                    navigateToRouteForResult(ScheduleActivity.this, MobileCampusStrings.scheduleAddSchedule, null, 3417);
                } else if (id == R.id.meeting) {
                    navigateToRouteForResult(ScheduleActivity.this, MobileCampusStrings.meetingCreate, null, 3417);
                }
                return true;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
            }
        });
    }

    private Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xff999999);//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_activity_schedule;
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
    public void onToolbarCreated(ToolbarHolder h) {
        super.onToolbarCreated(h);
        h.setTitle("今日行程");

        View rightImg = h.showRightImage(R.mipmap.mobile_campus_schedule_add_schedule);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddMenu(view);
            }
        });
    }

    @Override
    public void initListeners() {
        // Paging the week view resets the header to the shared year and month. These stay 0 until
        // a month or year callback has set them.
        weekViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dateText.setText(currentYear + "年" + currentMonth + "月");
                todayText.setText("");
            }
        });
        // These callbacks are what keep currentYear and currentMonth up to date.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                currentYear = year;
                currentMonth = month;
                dateText.setText(year + "年" + month + "月");
                todayText.setText("");
            }
        });

        // A year change updates only currentYear, and the header shows the year alone.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                currentYear = year;
                dateText.setText(year + "年");
                todayText.setText("");
            }
        });

        // A selected date updates currentYear but not currentMonth. The header shows the full date
        // and the weekday name taken from Calendar.getWeek.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                currentYear = calendar.getYear();
                todayText.setVisibility(View.VISIBLE);
                weekText.setVisibility(View.VISIBLE);
                dateText.setText(currentYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                todayText.setText("星期" + ScheduleDateUtil.weekdayName(calendar.getWeek()));
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });

        // The year picker opens at currentYear in both states. Only an expanded calendar layout
        // also cuts the header to the year and hides the day and week labels.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!calendarLayout.isExpand()) {
                    calendarView.showYearSelectLayout(currentYear);
                    return;
                }
                calendarView.showYearSelectLayout(currentYear);
                dateText.setText(currentYear + "年");
                todayText.setVisibility(View.GONE);
                weekText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Marks days 2, 6, 9, 13, 14, 15, 18, 25 and 27 of the calendar's current month. Each key is
     * the toString of a separate Calendar with the same date as its value, and LinkedHashMap keeps
     * them in insertion order.
     */
    protected void setSchemeDates() {
        Map<String, Calendar> map = new LinkedHashMap<>();
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        map.put(createCalendar(year, month, 2).toString(), createCalendar(year, month, 2));
        map.put(createCalendar(year, month, 6).toString(), createCalendar(year, month, 6));
        map.put(createCalendar(year, month, 9).toString(), createCalendar(year, month, 9));
        map.put(createCalendar(year, month, 13).toString(), createCalendar(year, month, 13));
        map.put(createCalendar(year, month, 14).toString(), createCalendar(year, month, 14));
        map.put(createCalendar(year, month, 15).toString(), createCalendar(year, month, 15));
        map.put(createCalendar(year, month, 18).toString(), createCalendar(year, month, 18));
        map.put(createCalendar(year, month, 25).toString(), createCalendar(year, month, 25));
        map.put(createCalendar(year, month, 27).toString(), createCalendar(year, month, 27));
        calendarView.setSchemeDate(map);
    }

    @Override
    public void initData() {
        bindViews();
        // Today's date as year, month and day joined by dashes, formatted in the device's default
        // locale and time zone.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        showScheduleList();
        // Runs after bindViews because it reads calendarView's current year and month.
        setSchemeDates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for code 3417 with RESULT_OK calls reload and passes RESULT_OK to this
        // activity's caller. Any other result goes to the list fragment when it is attached, and
        // RESULT_OK is then set whatever the child returned.
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            reload();
            setResult(Activity.RESULT_OK);
        } else {
            if (scheduleListFragment != null && scheduleListFragment.isAdded()) {
                // 转发给列表Fragment
                scheduleListFragment.onActivityResult(requestCode, resultCode, data);
                setResult(Activity.RESULT_OK);
            }
        }
    }

    private TextView dateText;

    private TextView todayText;

    private WeekViewPager weekViewPager;

    private ScheduleListFragment scheduleListFragment;

    /**
     * Written by the calendar callbacks and read by the page listener and the header click; 0
     * until the first callback.
     */
    private int currentYear;

    private int currentMonth;

    private Map<String, ScheduleItem> scheduleItems = new HashMap();

    private int tabIndex = 1;

    private int scrollState = 0;

    CalendarLayout calendarLayout;

    private CalendarView calendarView;

    /**
     * Set on the first showGuide call so later calls do nothing.
     */
    private boolean guideShown = false;

    private int selectedIndex = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String selectedDate = "";

    private String lastDate = "";

    private TextView weekText;

    @Override
    public void reload() {

    }
}
