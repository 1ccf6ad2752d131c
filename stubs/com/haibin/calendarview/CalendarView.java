// Stand-in for haibin CalendarView: a week bar over a pager of month grids and a pager of weeks, with day selection, scheme marks and listeners.
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final long MIN = epochDay(MIN_YEAR, 1, 1);
    private static final long MAX = epochDay(MAX_YEAR, 12, 31);

    private final LinearLayout weekBar;
    private final ViewPager monthPager;
    private final WeekViewPager weekPager;
    private int weekStart;
    private long selected = today();
    private int reportedYear;
    private int reportedMonth;
    private Map<String, Calendar> schemes = new HashMap<>();

    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnCalendarSelectListener calendarSelectListener;
    private OnWeekChangeListener weekChangeListener;
    private OnCalendarInterceptListener interceptListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        weekBar = new LinearLayout(context);
        root.addView(weekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 3 / 4));
        monthPager = new ViewPager(context);
        monthPager.setAdapter(new Pages(true));
        root.addView(monthPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 6));
        weekPager = new WeekViewPager(context);
        weekPager.setId(R.id.vp_week);
        weekPager.setAdapter(new Pages(false));
        weekPager.setVisibility(GONE);
        root.addView(weekPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        reportedYear = ymd(selected)[0];
        reportedMonth = ymd(selected)[1];
        buildWeekBar();
        syncPagers(false);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (ymd(selected)[0] != year || ymd(selected)[1] != month) {
                    long today = today();
                    select(ymd(today)[0] == year && ymd(today)[1] == month ? today : epochDay(year, month, 1), false);
                }
            }
        });
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                long first = weekFirstDay(position);
                if (selected < first || selected >= first + 7) {
                    long today = today();
                    select(today >= first && today < first + 7 ? today : first, false);
                }
                if (weekChangeListener != null && weekPager.getVisibility() == VISIBLE) {
                    weekChangeListener.onWeekChange(weekDays(position));
                }
            }
        });
    }

    private void buildWeekBar() {
        weekBar.removeAllViews();
        String names = "日一二三四五六";
        for (int i = 0; i < 7; i++) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF333333);
            text.setText(String.valueOf(names.charAt((weekStart + i) % 7)));
            weekBar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private static java.util.Calendar utc() {
        return java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
    }

    private static long epochDay(int year, int month, int day) {
        java.util.Calendar c = utc();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 86400000L;
    }

    private static int[] ymd(long epochDay) {
        java.util.Calendar c = utc();
        c.setTimeInMillis(epochDay * 86400000L);
        return new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    private static long today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return epochDay(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** 0 is Sunday: 1970-01-01 was a Thursday. */
    private static int weekday(long epochDay) {
        return (int) ((epochDay + 4) % 7 + 7) % 7;
    }

    private long weekStartOf(long day) {
        return day - (weekday(day) - weekStart + 7) % 7;
    }

    private long weekFirstDay(int week) {
        return weekStartOf(MIN) + week * 7L;
    }

    private int weekIndex(long day) {
        return (int) ((weekStartOf(day) - weekStartOf(MIN)) / 7);
    }

    private Calendar toCalendar(long day, boolean currentMonth) {
        int[] date = ymd(day);
        Calendar calendar = new Calendar();
        calendar.setYear(date[0]);
        calendar.setMonth(date[1]);
        calendar.setDay(date[2]);
        calendar.setWeek(weekday(day));
        calendar.isCurrentMonth = currentMonth;
        calendar.isCurrentDay = day == today();
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setSchemeColor(scheme.getSchemeColor());
            // Copies only the color and text; the library's merge also copies the scheme list.
            calendar.scheme = scheme.scheme == null ? "" : scheme.scheme;
        }
        return calendar;
    }

    List<Calendar> monthDays(int year, int month) {
        List<Calendar> days = new ArrayList<>();
        long day = weekStartOf(epochDay(year, month, 1));
        for (int i = 0; i < 42; i++, day++) {
            days.add(toCalendar(day, ymd(day)[1] == month));
        }
        return days;
    }

    List<Calendar> weekDays(int week) {
        List<Calendar> days = new ArrayList<>();
        long day = weekFirstDay(week);
        for (int i = 0; i < 7; i++, day++) {
            days.add(toCalendar(day, ymd(day)[1] == ymd(selected)[1]));
        }
        return days;
    }

    boolean isSelected(Calendar calendar) {
        return epochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay()) == selected;
    }

    void onDayClick(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        select(epochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay()), true);
    }

    private void select(long day, boolean isClick) {
        // Out-of-range dates are clamped here and onCalendarOutOfRange is never called, unlike the
        // library, which reports them through it.
        selected = Math.max(MIN, Math.min(MAX, day));
        syncPagers(true);
        refresh();
        int[] date = ymd(selected);
        if (date[0] != reportedYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(date[0]);
        }
        if ((date[0] != reportedYear || date[1] != reportedMonth) && monthChangeListener != null) {
            monthChangeListener.onMonthChange(date[0], date[1]);
        }
        reportedYear = date[0];
        reportedMonth = date[1];
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    private void syncPagers(boolean smooth) {
        monthPager.setCurrentItem((ymd(selected)[0] - MIN_YEAR) * 12 + ymd(selected)[1] - 1, smooth);
        weekPager.setCurrentItem(weekIndex(selected), smooth);
    }

    private void refresh() {
        for (ViewGroup pager : new ViewGroup[]{monthPager, weekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        }
    }

    void showMonthView(boolean monthView) {
        if (monthView == (monthPager.getVisibility() == VISIBLE)) {
            return;
        }
        syncPagers(false);
        monthPager.setVisibility(monthView ? VISIBLE : GONE);
        weekPager.setVisibility(monthView ? GONE : VISIBLE);
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(monthView);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        refresh();
    }

    public List<Calendar> getCurrentWeekCalendars() {
        return weekDays(weekIndex(selected));
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(epochDay(year, month, day), false);
    }

    public void showYearSelectLayout(final int year) {
        if (yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = year + "年" + (i + 1) + "月";
        }
        // A plain dialog of month names here; the library opens its own year layout of month grids
        // inside the view.
        new AlertDialog.Builder(getContext()).setItems(months, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                scrollToCalendar(year, which + 1, 1);
            }
        }).show();
    }

    public int getCurYear() {
        return ymd(today())[0];
    }

    public int getCurMonth() {
        return ymd(today())[1];
    }

    public void setWeekStarWithMon() {
        weekStart = 1;
        buildWeekBar();
        weekPager.setAdapter(new Pages(false));
        syncPagers(false);
        refresh();
    }

    public Calendar getSelectedCalendar() {
        return toCalendar(selected, true);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (calendarSelectListener != null) {
                        calendarSelectListener.onCalendarSelect(getSelectedCalendar(), false);
                    }
                }
            });
        }
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    private class Pages extends PagerAdapter {
        private final boolean months;

        Pages(boolean months) {
            this.months = months;
        }

        @Override
        public int getCount() {
            return months ? (MAX_YEAR - MIN_YEAR + 1) * 12 : weekIndex(MAX) + 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseView view;
            if (months) {
                DayMonthView monthView = new DayMonthView(getContext());
                monthView.year = MIN_YEAR + position / 12;
                monthView.month = position % 12 + 1;
                view = monthView;
            } else {
                DayWeekView weekView = new DayWeekView(getContext());
                weekView.week = position;
                view = weekView;
            }
            view.delegate = CalendarView.this;
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private static void drawDayText(BaseView view, Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + view.mItemWidth / 2f, y + view.mTextBaseLine,
                isSelected ? view.mSelectTextPaint : calendar.isCurrentDay() ? view.mCurDayTextPaint
                        : calendar.isCurrentMonth() ? view.mCurMonthTextPaint : view.mOtherMonthTextPaint);
    }

    private static void drawDot(BaseView view, Canvas canvas, int x, int y) {
        canvas.drawCircle(x + view.mItemWidth / 2f, y + view.mItemHeight * 5 / 6f, view.mItemHeight / 14f, view.mSchemePaint);
    }

    private static void drawSelection(BaseView view, Canvas canvas, int x, int y) {
        canvas.drawCircle(x + view.mItemWidth / 2f, y + view.mItemHeight / 2f, Math.min(view.mItemWidth, view.mItemHeight) / 2.5f, view.mSelectedPaint);
    }

    private static class DayMonthView extends MonthView {
        DayMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            drawSelection(this, canvas, x, y);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            drawDot(this, canvas, x, y);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            drawDayText(this, canvas, calendar, x, y, isSelected);
        }
    }

    private static class DayWeekView extends WeekView {
        DayWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            drawSelection(this, canvas, x, 0);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            drawDot(this, canvas, x, 0);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            drawDayText(this, canvas, calendar, x, 0, isSelected);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
