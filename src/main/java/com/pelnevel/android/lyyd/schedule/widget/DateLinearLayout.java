/*
 * Shows a row of DateView cells from an inflated container and connects them to one DateListener.
 * Construction inflates the layout and wires a click handler on each DateView child. setData then
 * pushes a list of CalendarItem values into the cells by child position and reports each cell
 * whose item is flagged as today. Clicks and today notices both go through the listener from
 * setOnDatePickListener, which is read when each event happens, so it can be set before or after
 * the data.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;

import java.util.List;

public class DateLinearLayout extends LinearLayout {

    /*容器*/
    private LinearLayout container;

    /**
     * True until the first setData call, which routes to initView; every later call goes to
     * refreshView.
     */
    private boolean isInit = true;

    private DateListener listener;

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

    private void init(){
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById below can find the container.
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_schedule_linear_datecontainer,this,true);
        container = (LinearLayout) findViewById(R.id.date_container);
        int itemCount = container.getChildCount();
        if(itemCount > 0){
            for (int i = 0; i < itemCount; i++) {
                final View child = container.getChildAt(i);
                if(child instanceof DateView){
                    // The listener field is read inside onClick, not captured here, so a listener
                    // set after construction still receives clicks; the item passed is whatever
                    // the cell holds at click time, which is null before setData.
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                listener.onDateClick((DateView)child,((DateView)child).getCalendarItem());
                            }
                        }
                    });
                }
            }
        }
    }

    public void initView(List<CalendarItem> data){
        if(null == data){return;}
        // Items are picked by the child's index in the container, not by a count of DateView
        // cells, so data needs an entry at each DateView's index or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if(child instanceof DateView){
                ((DateView)child).setData(data.get(i));
                // Uses the item's own isToday flag, not DateView.isToday, which compares against
                // the current clock.
                if(data.get(i).isToday){
                    if(listener != null){
                        listener.onTodayBound((DateView)child);
                    }
                }
            }
        }
    }

    public void refreshView(List<CalendarItem> data){
        if(null == data){return;}
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if(child instanceof DateView){
                ((DateView)child).setData(data.get(i));
                if(data.get(i).isToday){
                    if(listener != null){
                        listener.onTodayBound((DateView)child);
                    }
                }
            }
        }
    }

    public void setData(List<CalendarItem> data){
        if(isInit){
            isInit = false;
            initView(data);
        }else{
            refreshView(data);
        }
    }

    public void setOnDatePickListener(DateListener listener){
        this.listener = listener;
    }

    public void selectedView() {

    }

    public interface DateListener{
        void onTodayBound(DateView view);

        void onDateClick(DateView view,CalendarItem calendarItem);
    }
}
