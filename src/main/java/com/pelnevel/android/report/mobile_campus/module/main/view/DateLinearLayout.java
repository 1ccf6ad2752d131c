/*
 * Shows a row of date cells inflated from a layout and lets the user select one. init attaches
 * click handlers to every DateView in the container. setData either initialises the cells,
 * selecting today, or refreshes their data while keeping the selection. Selection is tracked in
 * lastSelectedView, which both the click handler and initView write. The OnDatePickListener hears
 * about clicks and about today's cell being refreshed.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;
import com.pelnevel.android.lyyd.schedule.widget.DateView;

import java.util.List;

/**
 * 主页日历展示视图
 *
 */

public class DateLinearLayout extends LinearLayout {

    /**
     * Until a listener is set, clicks neither change the selection nor report anything.
     */
    private OnDatePickListener listener;
    /**
     * Holds the one selected cell, so the next click can deselect it before selecting the new one.
     */
    private DateView lastSelectedView;
    private LinearLayout container;


    public DateLinearLayout(Context context) {
        super(context);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_schedule_linear_datecontainer, this, true);
        container = findViewById(R.id.date_container);
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = container.getChildAt(i);
                // Only DateView children become clickable; other children in the container are
                // ignored.
                if (view instanceof DateView) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null == listener) {
                                return;
                            }
                            if (null == lastSelectedView) {
                                lastSelectedView = (DateView) v;
                                lastSelectedView.setSelected(true);
                                listener.onDateClicked((DateView) view, ((DateView) view).getCalendarItem());
                            } else {
                                // 当重复点击的时候不作处理
                                if (lastSelectedView == v) {
                                    return;
                                }
                                lastSelectedView.setSelected(false);
                                lastSelectedView = (DateView) v;
                                lastSelectedView.setSelected(true);
                                listener.onDateClicked((DateView) view, ((DateView) view).getCalendarItem());
                            }
                        }
                    });
                }
            }
        }


    }

    /**
     * data is indexed by child position, non-DateView children included, so it needs at least as
     * many entries as the container has children or get(i) throws. The cell whose item is today
     * becomes selected and lastSelectedView. If no item is today, lastSelectedView keeps its
     * previous value.
     */
    public void initView(List<CalendarItem> data) {

        if (null == data) {
            return;
        }

        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof DateView) {
                ((DateView) childAt).setData(data.get(i));
                if (data.get(i).isToday) {
                    childAt.setSelected(true);
                    lastSelectedView = (DateView) childAt;
                } else {
                    childAt.setSelected(false);
                }
            }
        }
    }

    /**
     * Replaces each cell's data without changing which cell is selected. The same indexing rule as
     * initView applies, and the listener is told about today's cell.
     */
    public void refreshView(List<CalendarItem> data) {

        if (null == data) {
            return;
        }

        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof DateView) {
                DateView dateView = (DateView) childAt;
                dateView.setData(data.get(i));
                // 刷新今天
                if (data.get(i).isToday) {
                    if (null != listener) {
                        listener.onTodayRefreshed(dateView);
                    }
                }
            }
        }
    }


    public void selectedView() {


    }

    /**
     * Pass isInit as true for the first fill, so today gets selected. Later updates with false
     * keep the user's choice.
     */
    public void setData(List<CalendarItem> data, boolean isInit) {
        if (isInit) {
            initView(data);
        } else {
            refreshView(data);
        }
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public interface OnDatePickListener {

        /**
         * 日期点击回调
         *
         * @param view     日历视图View
         * @param calendar 日期实体
         */
        void onDateClicked(DateView view, CalendarItem calendar);


        /**
         * 今天的日期view刷新完成回调
         *
         * @param todayView 今天的日期View
         */
        void onTodayRefreshed(DateView todayView);
    }
}
