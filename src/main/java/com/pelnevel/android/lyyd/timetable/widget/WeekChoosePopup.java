/*
 * Shows a drop-down list of numbered weeks, highlights the selected week, marks the current week,
 * and reports a tapped week to a WeekSelectListener. Weeks count from 1 while list positions count
 * from 0, so week n sits at position n - 1 throughout. The list height is capped at six rows, but
 * it can only be set once a row's measured height is known. getView records that height from a
 * measured row, and later show calls then resize the list and play a slide-in animation. A tap-up
 * below the list closes the popup.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBaseListPopup;
import com.pelnevel.android.lyyd.timetable.R;

/**
 * 说明：选择周次的弹窗
 */
public class WeekChoosePopup extends AbstractBaseListPopup<String> implements View.OnTouchListener {

    /**
     * Caps the list height; with more weeks than this, the list scrolls.
     */
    private final int maxVisibleRows = 6; // 最大可见的行数

    private int weekCount;
    private Integer selectedWeek;
    private Integer currentWeek;

    private Animation showAnimation;
    /**
     * Stays 0 until a row reports a measured height. While it is 0, the show methods neither
     * resize nor animate the list.
     */
    private int itemHeight = 0;

    private WeekSelectListener listener;

    public WeekChoosePopup(Context context, int weekCount,  int selectedWeek, int currentWeek, WeekSelectListener listener) {
        super(context);
        this.context = context;
        this.weekCount = weekCount; // 周数
        this.selectedWeek = selectedWeek;
        this.currentWeek = currentWeek;
        this.listener = listener;
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.choose_week_popup_show_anim);
        // The list is disabled while the show animation runs, so taps during the slide-in cannot
        // pick a week.
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                listView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // 设置弹出窗口的背景、宽和高
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(this); // 设置触摸监听
        weekAdapter = new WeekAdapter();
        listView.setAdapter(weekAdapter);
        // Brings the selected week near the top of the list before it is first shown.
        scrollToWeek(selectedWeek);
    }

    /**
     * 动态调整列表的高度
     */
    private void adjustListHeight(int itemHeight) {
        if (weekCount >= maxVisibleRows) {
            listView.getLayoutParams().height = itemHeight * maxVisibleRows;
        } else {
            listView.getLayoutParams().height = itemHeight * weekCount;
        }
    }

    @Override
    protected void initListView() {
        listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        listView.setVerticalScrollBarEnabled(false);
    }

    private WeekAdapter weekAdapter;

    private class WeekAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return weekCount;
        }

        @Override
        public Object getItem(int position) {
            return position + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView weekText = (TextView) convertView;
            if (convertView == null) {
                weekText = (TextView) LayoutInflater.from(context).inflate(R.layout.timetable_choose_week_item, null);
            }
            // A newly inflated row has not been measured and reports 0, so the height is learned
            // from a recycled row that was laid out before.
            if (itemHeight <= 0) { // 尝试去修改列表的高度
                if (weekText.getMeasuredHeight() > 0) {
                    itemHeight = weekText.getMeasuredHeight();
                    adjustListHeight(itemHeight);
                }
            }
            // For example, selectedWeek 3 highlights position 2, and currentWeek 5 gives position
            // 4 the text for week 5 plus the (本周) suffix.
            if (position == selectedWeek - 1) { // 选中的周
                weekText.setBackgroundColor(context.getResources().getColor(R.color.common_color_7));
                weekText.setTextColor(context.getResources().getColor(R.color.ybg_white));
            } else {
                weekText.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                weekText.setTextColor(context.getResources().getColor(R.color.common_color_3));
            }
            if (position == currentWeek - 1) { // 当前周
                weekText.setText("第" + getItem(position) + "周" + " (本周)");
            } else {
                weekText.setText("第" + getItem(position) + "周");
            }
            return weekText;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses first, then stores the 1-based week, tells the listener, and refreshes the
        // rows so the highlight has moved the next time the list appears.
        dismiss();
        selectedWeek = position + 1;
        if (listener != null) {
            listener.onWeekSelected(selectedWeek);
        }
        weekAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) { // 在列表外关闭弹窗
            // A tap-up on or above the list returns false and reaches the list normally.
            if (event.getY() > listView.getBottom()) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * 说明：滚动元素到选中项
     */
    public void scrollToWeek(int selectedWeek) {
        if (listView != null) {
            listView.setSelection(selectedWeek - 3);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The height is applied again on each show once a row height is known, followed by the
        // slide-in animation.
        if (itemHeight > 0) {
            adjustListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (itemHeight > 0) {
            adjustListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

}
