/*
 * Hosts a month calendar with the selected day's schedule entries listed beneath it. initData
 * creates the presenter, sets up the calendar views, adds ScheduleListNewFragment and requests the
 * current month. Each request goes through loadSchedules, whose success path, showSchedules,
 * rebuilds scheduleMap, marks those days on the calendar and sends the selected day's entries to
 * the fragment. Calendar listeners keep currentYear and currentMonth in step with the view, and
 * only a month change fetches new data. Selecting a day reads from scheduleMap alone. Results from
 * the add screens, and any result while the fragment is attached, reload the month held in those
 * two fields.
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
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.Guide;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.GuideViewBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.prefs.SchedulePrefs;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.widget.GuideViewFactory;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ScheduleMainActivity extends BaseActivityEx
        implements ScheduleListNewFragment.ScheduleRefreshListener {

    private SchedulePresenter schedulePresenter;

    private TextView dateText, todayText, weekText;
    private CalendarView calendarView;
    private WeekViewPager weekViewPager;
    CalendarLayout calendarLayout;
    /**
     * Written by the month-change, year-change and day-select listeners. They are read for the
     * header text and for the month string sent to the presenter.
     */
    private int currentYear, currentMonth;
    private ScheduleListNewFragment listFragment;
    /**
     * Keeps showGuide from building a second guide in this activity instance.
     */
    private boolean guideShown = false;
    /**
     * Filled from the "canCreateMeeting" intent extra in handleIntent, defaulting to true, and
     * decides whether the add menu shows the meeting entry.
     */
    private boolean canCreateMeeting;


    /**
     * Maps each loaded day's rq string, exactly as returned, to its entries. Lookups use
     * DateUtil.dayFormat output, so a day is found only when rq already matches that format. The
     * map is cleared on every showSchedules, so it holds only the latest response.
     */
    private HashMap<String, List<ScheduleItem.DetailBean>> scheduleMap = new HashMap<>();

    private void initCalendarViews() {
        dateText = (TextView) findViewById(R.id.schedule_date_tv);
        todayText = (TextView) findViewById(R.id.schedule_today_tv);
        weekText = (TextView) findViewById(R.id.schedule_week_tv);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        weekViewPager = calendarView.findViewById(R.id.vp_week);
        // Waits for the week pager's first layout and removes the listener so that this runs once.
        // After a further 300 ms delay it shows the guide, but only while SchedulePrefs reports a
        // first visit.
        weekViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                weekViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                weekViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SchedulePrefs.isFirstIn()) {
                            showGuide(weekViewPager);
                        }
                    }
                }, 300);
            }
        });
        // School id "SDGY" starts weeks on Monday; every other school keeps the calendar's default
        // start day.
        if ("SDGY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            calendarView.setWeekStarWithMon();
        }
    }


    /**
     * Registers a new callback on the presenter before each month request. The loading dialog
     * shows on start and is dismissed on finish, errors show the server message, and a successful
     * list goes to showSchedules.
     */
    private void loadSchedules(String time) {
        schedulePresenter
                .setScheduleListCallback(new ListResponseHandler<ScheduleItem>(ScheduleItem.class) {
                    @Override
                    public void onStart(Object data) {
                        UiUtils.showLoading2(activityContext, false);
                    }

                    @Override
                    public void onFinish(Object data) {
                        super.onFinish(data);
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String code, String message, String result,
                                        Object data) {
                        showMessage(message);
                    }

                    @Override
                    public void onSuccess(String code, String message, String result,
                                          ArrayList<ScheduleItem> list, Object data) {
                        LogUtil.d(ScheduleMainActivity.class, "");
                        showSchedules(list);
                    }
                }).getScheduleListByMonth(time);

    }

    /**
     * Builds a day marker for the calendar's scheme display; 0xffff0000 is opaque red in ARGB.
     */
    private com.haibin.calendarview.Calendar createSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xffff0000);
        return calendar;
    }

    /**
     * The guide can't be cancelled or dismissed by a click. Its dismissal clears the first-visit
     * flag, so the delayed check in initCalendarViews skips it on later visits.
     */
    private void showGuide(View target) {
        if (!guideShown) {
            guideShown = true;
            GuideViewBuilder builder = new GuideViewBuilder();
            builder.setTargetView(target)
                    .setMarginLeft(0)
                    .setDuration(125)
                    .setMarginTop(0)
                    .setCancelable(false)
                    .setEnterAnimation(android.R.anim.fade_in)
                    .setExitAnimation(android.R.anim.fade_out)
                    .setClickDismiss(false);
            builder.setDismissListener(new GuideViewBuilder.OnGuideDismissListener() {
                @Override
                public void onDismiss() {
                    SchedulePrefs.setFirstIn(false);
                }

                @Override
                public void onShown() {

                }
            });
            builder.setViewFactory(new GuideViewFactory());
            Guide dialog = builder.build();
            dialog.setCancelable(false);
            dialog.show(this);
        }
    }

    /**
     * showSchedules and the day-select listener both use listFragment without a null check, so
     * initData calls this before the first loadSchedules.
     */
    private void addListFragment() {
        listFragment = new ScheduleListNewFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.schedule_container, listFragment)
                .commit();
    }

    /**
     * Builds the add menu each time it is tapped. The course entry is hidden for school id
     * "HJJGC", and the meeting entry follows canCreateMeeting. All three actions share request
     * code 3417, so onActivityResult treats any addition the same way.
     */
    @SuppressLint("RestrictedApi")
    private void showAddMenu(View btn) {
        PopupMenu popupMenu = new PopupMenu(activityContext, btn);
        popupMenu.getMenuInflater().inflate(R.menu.mobile_campus_schedule_menu, popupMenu.getMenu());
        MenuItem hysqMenuItem = popupMenu.getMenu().findItem(R.id.meeting);
        MenuItem kcMenuItem = popupMenu.getMenu().findItem(R.id.course);

        //该学校不显示添加课程
        if ("HJJGC".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            kcMenuItem.setVisible(false);
        }
        if (canCreateMeeting) {
            hysqMenuItem.setVisible(true);
        } else {
            hysqMenuItem.setVisible(false);
        }
        //通过反射强制显示菜单图标
        try {
            // If the "mPopup" field is not found or not accessible, the exception is printed and
            // the menu still opens, without icons.
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(popupMenu);
            helper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Course and event additions are also counted in statistics and the event log;
                // meeting creation is only navigated to.
                int id = item.getItemId();
                if (id == R.id.course) {
                    StatisticsUtil.countEvent(activityContext, "add_course");
                    EventLogWriter.writeLog("add_course");
                    navigateToRouteForResult(ScheduleMainActivity.this,
                            MobileCampusStrings.scheduleAddCourse, null, 3417);
                } else if (id == R.id.event) {
                    StatisticsUtil.countEvent(activityContext, "add_schedule");
                    EventLogWriter.writeLog("add_schedule");
                    navigateToRouteForResult(ScheduleMainActivity.this,
                            MobileCampusStrings.scheduleAddSchedule, null, 3417);
                } else if (id == R.id.meeting) {
                    navigateToRouteForResult(ScheduleMainActivity.this,
                            MobileCampusStrings.meetingCreate, null, 3417);
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_activity_schedule;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("今日日程");
        // The toolbar's add image anchors the popup menu on the tapped view.
        toolbarHolder.showRightImage(R.mipmap.mobile_campus_schedule_add_schedule)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddMenu(v);
                    }
                });
    }

    @Override
    public void initListeners() {

        // Paging weeks only rewrites the header from the stored year and month and clears the
        // weekday text; no data is fetched.
        weekViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dateText.setText(currentYear + "年" + currentMonth + "月");
                todayText.setText("");
            }
        });

        // The only listener that reloads data. The month is not zero-padded here, so month 3
        // produces a string ending in "-3".
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                currentYear = year;
                currentMonth = month;
                dateText.setText(year + "年" + month + "月");
                todayText.setText("");
                String time = String.valueOf(currentYear) + "-" + String.valueOf(currentMonth);
                loadSchedules(time);
            }
        });

        // A year change updates state and header only; the month shown is reloaded once a month
        // change follows.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                currentYear = year;
                dateText.setText(year + "年");
                todayText.setText("");
            }
        });
        // Builds an unpadded "y-m-d" key for the selected day and round-trips it through
        // DateUtil.dayFormat, so it takes the same form as the scheduleMap keys. A parse failure
        // leaves the list unchanged. A day with no entries yields null, which the fragment shows
        // as its empty state.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                currentYear = calendar.getYear();
                currentMonth = calendar.getMonth();
                todayText.setVisibility(View.VISIBLE);
                weekText.setVisibility(View.VISIBLE);
                dateText.setText(currentYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                todayText.setText("星期" + ScheduleDateUtil.weekdayName(calendar.getWeek()));
                String key = String.valueOf(calendar.getYear())
                        + "-" + String.valueOf(calendar.getMonth())
                        + "-" + String.valueOf(calendar.getDay());
                try {
                    String date = DateUtil.dayFormat.format(DateUtil.dayFormat.parse(key));
                    listFragment.setScheduleItems(scheduleMap.get(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        // Both branches open the year picker. When the calendar is expanded, the header also drops
        // to the year alone and the weekday labels are hidden.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!calendarLayout.isExpand()) {
                    calendarView.showYearSelectLayout(currentYear);
                } else {
                    calendarView.showYearSelectLayout(currentYear);
                    dateText.setText(currentYear + "年");
                    todayText.setVisibility(View.GONE);
                    weekText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only days with at least one entry are stored and marked. Each rq is split on "-" into year,
     * month and day integers, and the marker is keyed by its own toString.
     */
    protected void showSchedules(ArrayList<ScheduleItem> results) {
        LinkedHashMap<String, com.haibin.calendarview.Calendar> forDesplay = new LinkedHashMap<>();
        scheduleMap.clear();
        for (ScheduleItem item : results) {
            List<ScheduleItem.DetailBean> scheduleBeans = item.detail;
            if (scheduleBeans != null && scheduleBeans.size() > 0) {
                scheduleMap.put(item.rq, item.detail);
                String[] dayInfo = item.rq.split("-");
                int year = Integer.parseInt(dayInfo[0]);
                int month = Integer.parseInt(dayInfo[1]);
                int day = Integer.parseInt(dayInfo[2]);
                forDesplay.put(createSchemeCalendar(year, month, day).toString(),
                        createSchemeCalendar(year, month, day));
            }
        }
        // Once the markers are set, the currently selected day is looked up again, so the list
        // reflects the data just loaded and not the previous month's.
        calendarView.setSchemeDate(forDesplay);
        Calendar current = calendarView.getSelectedCalendar();
        String dateKey = String.valueOf(current.getYear())
                + "-" + String.valueOf(current.getMonth())
                + "-" + String.valueOf(current.getDay());
        try {
            String date = DateUtil.dayFormat.format(DateUtil.dayFormat.parse(dateKey));
            listFragment.setScheduleItems(scheduleMap.get(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The presenter must exist before loadSchedules, and the fragment must be added before any
        // response reaches showSchedules. The first request uses "yyyy-MM" for the current month.
        schedulePresenter = new SchedulePresenter();
        initCalendarViews();
        addListFragment();
        String time = DateUtil.formatCurrentTime(new SimpleDateFormat("yyyy-MM"));
        loadSchedules(time);

    }

    @Override
    public void onScheduleChanged() {
        // currentYear and currentMonth hold the month of the day last selected or paged to.
        String time = String.valueOf(currentYear) + "-" + String.valueOf(currentMonth);
        // The parse and format round trip pads the month to two digits, so a stored month 3 is
        // sent ending in "-03" rather than "-3".
        try {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM");
            loadSchedules(timeFormat.format(timeFormat.parse(time)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An addition that returns RESULT_OK reloads the month and passes RESULT_OK on to this
        // activity's caller. Any other result that arrives while the fragment is attached does the
        // same.
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            //增加日程后刷新数据
            onScheduleChanged();
            setResult(Activity.RESULT_OK);
        } else if (listFragment != null && listFragment.isAdded()) {
            //fragment已添加时也刷新数据
            onScheduleChanged();
            setResult(Activity.RESULT_OK);
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the callbacks registered through loadSchedules before the activity is torn down.
        if (schedulePresenter != null) {
            schedulePresenter.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // A missing extra counts as permission to create meetings, and every intent is accepted.
        canCreateMeeting = intent.getBooleanExtra("canCreateMeeting", true);
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
