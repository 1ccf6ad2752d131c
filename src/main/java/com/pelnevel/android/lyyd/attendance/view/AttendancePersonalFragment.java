/*
 * Shows one person's attendance by month: a calendar with colored day dots, summary counts, two
 * rows of state tiles and a child list fragment of day records. On view creation it builds the
 * year-month picker and the presenter, then requests the current month as a yyyyMM string; each
 * later month change in the calendar requests that month again. The success callback fills the
 * summary views and adds each day's record to dayRecords, keyed by the library Calendar's
 * toString(). The select and week listeners look records up by that same key to feed the list
 * fragment. The picker requests nothing itself; it only scrolls the calendar, and any resulting
 * month change goes through the month-change listener.
 */
package com.pelnevel.android.lyyd.attendance.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import attendance.presenter.AttendancePresenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceByDayBean;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceIndex;
import com.pelnevel.android.lyyd.attendance.widget.AttendanceStateView;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AttendancePersonalFragment extends Fragment {
    private LinearLayout layoutContainer, stateLayout1, stateLayout2;
    private CalendarView calendarView;
    private CalendarLayout calendarLayout;
    private TextView tvDate, tvDay1, tvDay2;

    private AttendancePresenter presenter;
    private TimePickerView pickerView;

    private AttendanceListFragment listFragment;
    /**
     * Day records keyed by the toString() of a Calendar built from the record's year, month and
     * day, which matches the toString() of the Calendar the library hands the listeners for that
     * day. Entries are only added or replaced, so months loaded earlier stay, and a repeated date
     * keeps the last record.
     */
    private LinkedHashMap<String, AttendanceByDayBean> dayRecords = new LinkedHashMap<>();

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static AttendancePersonalFragment newInstance() {
        AttendancePersonalFragment fragment = new AttendancePersonalFragment();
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.attendance_fragment_personal, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarView = view.findViewById(R.id.calendarView);
        calendarLayout = view.findViewById(R.id.calendarLayout);
        tvDate = view.findViewById(R.id.tvDate);
        layoutContainer = view.findViewById(R.id.layoutContainer);
        stateLayout1 = view.findViewById(R.id.layoutState1);
        stateLayout2 = view.findViewById(R.id.layoutStateContainer2);
        tvDay1 = view.findViewById(R.id.tvDay1);
        tvDay2 = view.findViewById(R.id.tvDay2);

        // The picker must exist before tvDate's click listener can show it, and presenter must be
        // set before loadMonthData, which calls presenter.setIndexListener on it.
        initPicker();
        presenter = new AttendancePresenter();
        // yyyyMM zero-pads the month, so month 7 yields a string ending in 07.
        SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyyMM");
        loadMonthData(DateUtil.formatCurrentTime(yearMonthFormat));

        // Runs after layout, so stateLayout2 has a measured size: each child gets one third of the
        // inner width and the full height. For example, width 330 with padding 15 on each side
        // gives (330 - 15 - 15) / 3 = 100 per child. The cast holds because stateLayout2 is a
        // LinearLayout, whose children carry LinearLayout.LayoutParams.
        stateLayout2.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < stateLayout2.getChildCount(); i++) {
                    View child = stateLayout2.getChildAt(i);
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    ((LinearLayout.LayoutParams) lp).width = (stateLayout2.getMeasuredWidth() - stateLayout2.getPaddingLeft() - stateLayout2.getPaddingRight()) / 3;
                    ((LinearLayout.LayoutParams) lp).height = stateLayout2.getMeasuredHeight();
                    child.setLayoutParams(lp);
                }
            }
        });

        // listFragment is assigned here, before the calendar listeners that call its showData are
        // registered.
        listFragment = new AttendanceListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.attendanceContainer, listFragment).commit();

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Keeps the shown month in the year and month fields, then requests it with the
                // month zero-padded: month 7 becomes 07, and month 11 stays 11.
                AttendancePersonalFragment.this.year = year;
                AttendancePersonalFragment.this.month = month;
                tvDate.setText(year + "年" + month + "月");
                // Same yyyyMM form as the initial request
                loadMonthData(String.valueOf(year) + (month < 10 ? "0" + month : String.valueOf(month)));
            }
        });

        calendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<Calendar> weekCalendars) {
                // Collects the records of the visible week's days in week order; days without a
                // record are skipped, and the list's header text is empty.
                ArrayList<AttendanceByDayBean> list = new ArrayList<>();
                for (Calendar calendar : weekCalendars) {
                    if (dayRecords.containsKey(calendar.toString())) {
                        list.add(dayRecords.get(calendar.toString()));
                    }
                }
                listFragment.showData("", list);
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only the year field is updated here; the month field is left to the month-change
                // listener, while the title shows this calendar's month.
                year = calendar.getYear();
                tvDate.setText(year + "年" + calendar.getMonth() + "月");

                ArrayList<AttendanceByDayBean> list = new ArrayList<>();
                if (dayRecords.containsKey(calendar.toString())) {
                    list.add(dayRecords.get(calendar.toString()));
                }

                // The header stays empty when the day has no record or its stored record is null;
                // otherwise it shows the shift and the attendance group.
                String str = "";
                if (dayRecords.containsKey(calendar.toString())) {
                    AttendanceByDayBean bean = dayRecords.get(calendar.toString());
                    if (bean != null) {
                        str = "班次：" + bean.classes + "    考勤组：" + bean.attendanceGroup;
                    }
                }
                listFragment.showData(str, list);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // A true result marks the day as intercepted, which this calendar library treats
                // as not selectable, so days can be picked only while calendarLayout is expanded.
                return !calendarLayout.isExpand();
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });

        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                if (!isMonthView) {
                    calendarView.getCurrentWeekCalendars();
                }
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerView.show(v);
            }
        });
    }

    /**
     * The month currently shown, written by the calendar listeners.
     */
    private int year, month;

    private void initPicker() {
        // The picker shows only year and month, the first two flags of setType. On confirm, the
        // date is formatted with DateUtil.dayFormat and split on '-', and its first two parts are
        // parsed as year and month.
        pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String[] dateArr = DateUtil.dayFormat.format(date).split("-");
                // Expands to the full month, then scrolls to the first day of the chosen month; a
                // month change caused by this reaches the month-change listener, which loads the
                // data.
                calendarLayout.expand();
                calendarView.scrollToCalendar(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]), 1);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .build();
        Button btn = (Button) pickerView.findViewById(R.id.btnCancel);
        btn.setTextColor(Color.parseColor("#333333"));

        // The dialog exists because the picker was built with isDialog(true); its content is
        // stretched to full width with no side margins and anchored at the bottom.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Maps each error record's errorDetailType to its errorDetailTimes, with a repeated type
     * keeping the last value, then gives each child tile whose getType() is in the map its count.
     * Every child of containerLayout must be an AttendanceStateView or the cast throws; tiles
     * whose type is absent keep their previous text.
     */
    private void fillStateViews(AttendanceIndex bean, LinearLayout containerLayout) {
        HashMap<String, String> map = new HashMap<>();
        for (AttendanceIndex.AttendanceRecordByMonthBean.ErrorRecordBean record : bean.attendanceRecordByMonth.errorRecord) {
            map.put(record.errorDetailType, record.errorDetailTimes);
        }

        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            AttendanceStateView stateView = (AttendanceStateView) containerLayout.getChildAt(i);
            if (map.containsKey(stateView.getType())) {
                stateView.setData(map.get(stateView.getType()));
            }
        }
    }

    /**
     * Builds a library Calendar for y-m-d whose scheme color reflects the attendance type; a type
     * other than the four listed gets the same color as Normal. Its toString() serves as the key
     * in both dayRecords and the scheme map.
     */
    private Calendar createScheme(String attendanceType, int y, int m, int d) {
        Calendar calendar = new Calendar();
        calendar.setYear(y);
        calendar.setMonth(m);
        calendar.setDay(d);
        int color;
        switch (attendanceType) {
            case "Normal":
                color = getResources().getColor(R.color.attendance_enable_color);
                break;
            case "NotSigned":
                color = getResources().getColor(R.color.attendance_lack_of_card_color);
                break;
            case "Absense":
                color = getResources().getColor(R.color.attendance_absenteeism_color);
                break;
            case "Leave":
                color = getResources().getColor(R.color.attendance_vocate_color);
                break;
            default:
                color = getResources().getColor(R.color.attendance_enable_color);
                break;
        }

        calendar.setSchemeColor(color);
        return calendar;
    }

    /**
     * Each call installs a new index listener on the shared presenter and then requests the month
     * given as yyyyMM; the loading indicator appears on start and is dismissed on finish.
     */
    private void loadMonthData(String date) {
        presenter.setIndexListener(new ResultAdapter<AttendanceIndex>(AttendanceIndex.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showLoading2(getContext(), false);
            }

            @Override
            public void onSuccess(String url, String message, String resultCode, AttendanceIndex response, Object tag) {
                tvDay1.setText(response.attendanceRecordByMonth.days);
                tvDay2.setText(response.attendanceRecordByMonth.dayOfAttendance);
                fillStateViews(response, stateLayout1);
                fillStateViews(response, stateLayout2);
                // A fresh scheme map is built for each response, holding only the days in that
                // response, and is handed to calendarView.setSchemeDate.
                LinkedHashMap<String, Calendar> scheme = new LinkedHashMap<>();
                List<AttendanceByDayBean> attendanceByDayList = response.attendanceRecordByMonth.attendanceByDay;
                if (attendanceByDayList != null && !attendanceByDayList.isEmpty()) {
                    for (AttendanceByDayBean bean : attendanceByDayList) {
                        String dateStr = bean.date;
                        // bean.date is split on '-' into year, month and day, each parsed as an
                        // int, so parts 07 and 05 give month 7 and day 5. A date with fewer than
                        // three parts or a non-numeric part throws.
                        String[] dateArr = dateStr.split("-");
                        int y = Integer.parseInt(dateArr[0]);
                        int m = Integer.parseInt(dateArr[1]);
                        int d = Integer.parseInt(dateArr[2]);
                        // The key comes from a Calendar with the same year, month and day, so a
                        // later tap on that day finds this record.
                        dayRecords.put(createScheme(bean.type, y, m, d).toString(), bean);
                        scheme.put(createScheme(bean.type, y, m, d).toString(), createScheme(bean.type, y, m, d));
                    }
                }
                calendarView.setSchemeDate(scheme);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissLoading2();
            }
        })
                .requestIndex(date);
    }

}
