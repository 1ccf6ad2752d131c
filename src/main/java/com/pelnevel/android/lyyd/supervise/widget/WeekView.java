/*
 * Shows the current week, Sunday to Saturday, as a seven-column grid of weekday labels above
 * day-of-month checkboxes, with today checked at first. The view inflates its layout into itself
 * and attaches one WeekAdapter, which builds its seven DateItem entries once, from the current
 * date, when it is constructed. Clicking a day selects only that day, redraws the grid and then
 * calls the registered listener. selectDay reads the selection back as a column index.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.supervise.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekView extends FrameLayout {
    /**
     * The order is Sunday first, matching the adapter's columns, and the length of this array
     * fixes getCount at 7.
     */
    public static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private GridView gridViewWeek;
    private WeekAdapter adapter;

    public WeekView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById on the next line can reach the grid.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_supervise_weekview,this,true);
        gridViewWeek = (GridView) findViewById(R.id.gridViewWeek);
        adapter = new WeekAdapter();
        gridViewWeek.setAdapter(adapter);
    }

    /**
     * Holds the selection in the DateItem list rather than in the checkboxes: getView reads it on
     * every bind and refreshState rewrites it on every click.
     */
    public static class WeekAdapter  extends BaseAdapter {
        private static final int FIRST_DAY = Calendar.SUNDAY;
        /**
         * Captured once, when the adapter is created, as a zero-padded day of month such as "05",
         * so a view that stays open past midnight still marks the earlier day.
         */
        private String today = DateUtil.formatCurrentTime(new SimpleDateFormat("dd"));
        private List<DateItem> dates;
        private OnItemClickListener onItemClickListener;

        public WeekAdapter() {
            dates = getAllweekDays(new Date());
        }

        class DateItem{
            String dayNumber;
            boolean selected;
        }

       /**
        * Steps back to the Sunday on or before date and then emits seven consecutive days. For
        * example, a Wednesday the 10th gives 07 to 13, and the item equal to today is flagged.
        * Seven consecutive days never repeat a day number, even across a month end (29, 30, 31,
        * 01, 02, 03, 04), so matching by day number alone picks at most one item.
        */
       public List<DateItem> getAllweekDays(Date date) {
            Calendar cal = Calendar.getInstance();
            List<DateItem> dateList= new ArrayList<>();
            cal.setTime(date);
            //set the day of week to sunday 星期日为一周的开始
            setToFirstDay(cal);
            for (int i = 0; i < 7; i++) {
                DateItem item = new DateItem();
                item.dayNumber = printDay(cal);
                if(item.dayNumber.equals(today)){
                    item.selected = true;
                }
                dateList.add(item);
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            return dateList;
        }



        /**
         * set the Date to the first day of week(is SUNDAY)
         */
        private void setToFirstDay(Calendar cal) {
            // Takes at most six backward steps, and none when the date is already a Sunday.
            while (cal.get(Calendar.DAY_OF_WEEK) != FIRST_DAY) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
        }

        /**
         * print the cal day.
         */
        private String printDay(Calendar cal) {
            // Uses the same "dd" pattern as today, so the equals check compares like with like.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            return dateFormat.format(cal.getTime());
        }

        @Override
        public int getCount() {
            // The count comes from WEEK rather than from dates; both hold seven entries, and
            // getItem relies on that.
            return WEEK.length;
        }

        public List<DateItem> getDates() {
            return dates;
        }

        @Override
        public DateItem getItem(int i) {
            return dates.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            DayHolder holder = null;
            Context context = viewGroup.getContext();
            if (view == null) {
                holder = new DayHolder();
                view = LayoutInflater.from(context)
                        .inflate(R.layout.mobile_campus_supervise_weekview_item, viewGroup, false);
                holder.dayText = view.findViewById(R.id.tvDay);
                holder.dayCheckBox = view.findViewById(R.id.cbDay);
                view.setTag(holder);
            } else {
                holder = (DayHolder) view.getTag();
            }
            // Columns 0 and 6 are Sunday and Saturday, which get their own text colour and
            // checkbox colour list.
            if(position==0||position==getCount()-1){
                holder.dayText.setTextColor(context.getResources().getColor(R.color.common_color_3));
                holder.dayCheckBox.setTextColor(context.getResources().getColorStateList(R.color.mobile_campus_supervise_selector_week_bg2));
            }else {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.common_color_1));
                holder.dayCheckBox.setTextColor(context.getResources().getColorStateList(R.color.mobile_campus_supervise_selector_week_bg));
            }
            // The checked state is set from the data on every bind, because a reused row view
            // would otherwise keep its old state.
            holder.dayCheckBox.setChecked(dates.get(position).selected);
            holder.dayText.setText(WEEK[position]);
            holder.dayCheckBox.setText(dates.get(position).dayNumber);
            // A new listener is attached on each bind so that it captures the current position.
            holder.dayCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is updated before the redraw so the grid shows the new choice,
                    // and the external listener runs only after that.
                    refreshState(dates.get(position).dayNumber);
                    notifyDataSetChanged();
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(position,view);
                    }
                }
            });


            return view;
        }
        /**
         * Selects every item whose day number equals dayNumber and clears all others; if none
         * match, every item ends up unselected.
         */
        private void refreshState(String dayNumber){
            for(DateItem date:dates){
                if(date.dayNumber.equals(dayNumber)){
                    date.selected = true;
                }else {
                    date.selected = false;
                }
            }
        }
        class DayHolder {
            TextView dayText;
            CheckBox dayCheckBox;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(int position, View view);
        }
    }

    /**
     * 获取今天是周几
     * 周日是0，周一是1
     */
    public int getDayOfWeek(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an index
        // into WEEK. For example, Thursday (5) gives 4.
        int i=cal.get(Calendar.DAY_OF_WEEK)-1;
        return i<0?0:i;
    }

    public int selectDay(){
        // Returns the first selected column. It falls back to 0, which is Sunday, when nothing is
        // selected, so callers cannot tell those two cases apart.
        int select = 0;
        for(int i=0;i<adapter.getCount();i++){
            if(adapter.getItem(i).selected){
                select = i;
                break;
            }
        }
        return select;
    }

    /**
     * Forwards to the adapter; the listener receives the column index and the clicked checkbox.
     */
    public void setOnItemClickListener(WeekAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }
}
