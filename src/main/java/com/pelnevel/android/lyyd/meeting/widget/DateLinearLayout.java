/*
 * A row of DateView cells taken from an inflated layout. Each cell's click listener is wired once
 * in init and passes that cell and its current CalendarItem to the listener. setData binds items
 * to cells by child index: the first call goes through initView and later calls go through
 * refreshView, which do the same work. Every bind also reports each cell whose item is today
 * through onTodayBound, so the listener must be set before setData for that callback to arrive.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;

import java.util.List;

public class DateLinearLayout extends LinearLayout {

    private OnDatePickListener listener;
    private LinearLayout container;
    /**
     * True until the first setData call; it routes that call to initView.
     */
    private boolean isInit = true;

    public DateLinearLayout(Context context) {
        super(context);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.mobile_campus_meeting_linear_datecontainer, this, true);
        container = findViewById(R.id.date_container);

        int childCount = container.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View child = container.getChildAt(i);
                if (child instanceof  DateView) {
                    // The item is read at click time, so a click reports whatever the last setData
                    // bound to the cell.
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDateSelected((DateView) child, ((DateView) child).getCalendarItem());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Items are matched to child positions, counting non-DateView children too. The list therefore
     * needs at least as many entries as the position of the last DateView plus one; with seven
     * cells, a six-item list throws. A null list is ignored.
     */
    public void initView(List<CalendarItem> calendarItemList) {
        if (calendarItemList == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            if (child instanceof DateView) {
                DateView weekday = (DateView) child;
                weekday.setData(calendarItemList.get(i));
                if (calendarItemList.get(i).isToday) {
                    if (listener != null) {
                        listener.onTodayBound(weekday);
                    }
                }
            }
        }
    }

    public void selectedView() {
    }

    public void refreshView(List<CalendarItem> calendarItemList) {
        if (calendarItemList == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            if (child instanceof DateView) {
                DateView weekday = (DateView) child;
                weekday.setData(calendarItemList.get(i));
                if (calendarItemList.get(i).isToday) {
                    if (listener != null) {
                        listener.onTodayBound(weekday);
                    }
                }
            }
        }
    }

    /**
     * Only the first call reaches initView. Every later call refreshes the existing cells in
     * place.
     */
    public void setData(List<CalendarItem> list) {
        if (isInit) {
            isInit = false;
            initView(list);
        } else {
            refreshView(list);
        }
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public interface OnDatePickListener {
        void onTodayBound(DateView dateView);

        void onDateSelected(DateView dateView, CalendarItem item);
    }
}
