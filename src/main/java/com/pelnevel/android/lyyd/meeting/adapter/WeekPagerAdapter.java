/*
 * Pages through the weeks of a term in a ViewPager, with one DateLinearLayout per week built from
 * CalendarBuilder's output. loadTerm stores the selected date and rebuilds every page. The pick
 * listener on each page keeps a single DateView selected across all pages, records its date as
 * "yyyy-MM-dd" in selectedDate and forwards the CalendarItem to the OnDateSelectListener.
 * updatePage marks the days that have schedule details in one week and pushes that week's items
 * back into its layout. destroyItem removes nothing, so the same layout objects are reattached as
 * the user swipes.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;
import com.pelnevel.android.lyyd.meeting.entity.ScheduleItem;
import com.pelnevel.android.lyyd.meeting.util.CalendarBuilder;
import com.pelnevel.android.lyyd.meeting.widget.DateLinearLayout;
import com.pelnevel.android.lyyd.meeting.widget.DateView;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekPagerAdapter extends PagerAdapter {

    private Context context;
    private Map<String, ScheduleItem> scheduleItems = new HashMap<>();
    /**
     * Indexed by page from 0. updatePage takes a 1-based page number and subtracts one.
     */
    private SparseArray<List<CalendarItem>> calendarItems = new SparseArray<>();
    /**
     * Holds the prebuilt page views, index for index with calendarItems.
     */
    private List<DateLinearLayout> layouts = new ArrayList<>();
    private String selectedDate = "";
    private OnDateSelectListener listener;

    public interface OnDateSelectListener {
        void onDateSelected(CalendarItem item);
    }

    /**
     * The one selected DateView across all pages. It is reset to null when the weeks are rebuilt,
     * so the next today callback can select again.
     */
    private DateView selectedView;

    private DateLinearLayout createDateLayout(List<CalendarItem> calendarItems) {
        DateLinearLayout layout = new DateLinearLayout(context);
        layout.setOnDatePickListener(new DateLinearLayout.OnDatePickListener() {
            @Override
            public void onDateSelected(DateView dateView, CalendarItem item) {
                // Picking the day that is already selected does nothing and does not notify.
                // Otherwise the previous view, possibly on another page, is deselected before the
                // new one is selected.
                if (selectedView == dateView) {
                    return;
                }
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                dateView.setSelected(true);
                selectedView = dateView;
                // Same "yyyy-MM-dd" pattern that markHasData compares against ScheduleItem.rq.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date = formatter.format(item.calendar.getTime());
                selectedDate = date;
                if (listener != null) {
                    listener.onDateSelected(item);
                }
            }

            @Override
            public void onTodayBound(DateView dateView) {
                // Selects the day only when nothing is selected yet, which is at start or after a
                // rebuild. The date is stored and the listener notified only when a listener is
                // set, but the selection itself happens regardless.
                if (selectedView == null) {
                    selectedView = dateView;
                    selectedView.setSelected(true);
                    if (listener != null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String date = formatter.format(dateView.getCalendarItem().calendar.getTime());
                        selectedDate = date;
                        Log.e("输出日期" , "" + dateView.getCalendarItem().calendar.get(Calendar.DAY_OF_MONTH));
                        listener.onDateSelected(dateView.getCalendarItem());
                    }
                }
            }
        });
        layout.setData(calendarItems);
        return layout;
    }

    private void refreshWeeks(@NonNull TermParamsEntity term) {
        // The split value is 2 for one school id from the current user session and 1 otherwise. It
        // is passed straight to CalendarBuilder.
        int splitWeek = 1;
        if ("SDGY".equals(UserSession.getCurrentUser().getSchoolId())) {
            splitWeek = 2;
        }
        // Uses the current selectedDate, so loadTerm stores the new date before it calls this
        // method.
        calendarItems = CalendarBuilder.buildWeekCalendar(term, splitWeek, getSelectedDate());
        selectedView = null;
        List<DateLinearLayout> items = new ArrayList<>();
        for (int i = 0; i < calendarItems.size(); i++) {
            DateLinearLayout dateLinearLayout = createDateLayout(calendarItems.get(i));
            items.add(dateLinearLayout);
        }
        // The new layouts are built in a separate list first, then swapped into the shared list
        // before the pager is notified.
        layouts.clear();
        layouts.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public WeekPagerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Left empty, so pages are never removed here. instantiateItem therefore detaches a layout
     * from any old parent before adding it again.
     */
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
    }

    public void loadTerm(@NonNull TermParamsEntity term, String selectedDate) {
        this.selectedDate = selectedDate;
        refreshWeeks(term);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DateLinearLayout v = null;
        try {
             // A position outside the layout list gets a new, empty DateLinearLayout instead of
             // throwing.
             v = layouts.get(position);
        } catch (Exception e) {
            v = new DateLinearLayout(container.getContext());
        }
        ViewParent p = v.getParent();
        if (p != null) {
            ViewGroup parent = (ViewGroup) p;
            parent.removeView(v);
        }
        ((ViewPager) container).addView(v, 0);
        // The view itself is the page key, which matches the identity check in isViewFromObject.
        return v;
    }

    /**
     * currentPage is 1-based, so page 3 reads calendarItems index 2. Only the first day whose
     * formatted date equals rq is marked. A schedule with null or empty detail marks nothing.
     */
    private void markHasData(ScheduleItem scheduleItem, int currentPage) {
        List<CalendarItem> items = calendarItems.get(currentPage - 1);
        if (scheduleItem == null) {
            return;
        }
        String now = scheduleItem.rq;
        if (items == null || items.isEmpty()) {
            return;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        for (CalendarItem item : items) {
            if (formatter.format(item.calendar.getTime()).equals(now)) {
                if (scheduleItem.detail == null || scheduleItem.detail.isEmpty()) {
                    continue;
                }
                // hasData is only ever set to true here and never cleared, so marks from earlier
                // updates stay.
                item.hasData = true;
                break;
            }
        }
    }

    /**
     * Marks every schedule, then hands the week's items back to its layout so the marks are drawn.
     * The layout is refreshed even when the list is null or empty. currentPage must be between 1
     * and getCount, or layouts.get throws.
     */
    public void updatePage(List<ScheduleItem> scheduleItems, int currentPage) {
        if (scheduleItems != null && !scheduleItems.isEmpty())  {
            for (ScheduleItem scheduleItem : scheduleItems) {
                markHasData(scheduleItem, currentPage);
            }
            Log.e("更新日期控件", String.format("第%s页日期", currentPage - 1));
        }
        layouts.get(currentPage - 1).setData(calendarItems.get(currentPage - 1));
    }

}
