/*
 * Full-screen popup over a translucent backdrop that lists year strings; tapping a row closes it
 * and passes that row's 1-based position to the listener. The list shows at most six rows. Item
 * height is measured from an inflated item in the constructor, or from the first measured row in
 * the adapter. Both show overrides size the list and start the opening animation only once that
 * height is above zero. The list is disabled while the animation runs, and a release below the
 * list closes the popup.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBaseListPopup;

import java.util.List;

/**
 * description：选择年份的弹出列表
 */
public class YearPickerPopup extends AbstractBaseListPopup<String> implements View.OnTouchListener {

    /**
     * Maximum number of rows shown at once; longer lists scroll.
     */
    private final int visibleItemCount = 6;

    private int itemCount = 0;
    /**
     * 1-based: the adapter highlights position selectedIndex - 1, and onItemClick stores index +
     * 1.
     */
    private Integer selectedIndex = -1;
    private OnYearSelectListener listener;
    private Animation showAnimation;
    private int itemHeight = 0;
    private List<String> years;

    private YearAdapter adapter;

    public interface OnYearSelectListener {
        void onYearSelected(int year);
    }

    /**
     * itemCount sets the list length, so years needs at least itemCount entries, because getView
     * reads years.get(position).
     */
    public YearPickerPopup(Context context, int itemCount, int selectedIndex, List<String> years, OnYearSelectListener listener) {
        super(context);
        this.context = context;
        this.itemCount = itemCount;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.years = years;
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.choose_year_popup_show_anim);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks taps on rows until the opening animation ends.
                listView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 0x77000000 is black with alpha 0x77, roughly 47% opacity, which dims the screen behind
        // the list.
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Sends every touch to onTouch before the popup handles it.
        setTouchInterceptor(this);
        Log.i("devuser", "123   " + itemHeight);
        adapter = new YearAdapter();
        listView.setAdapter(adapter);
        // Runs before itemHeight is measured; it only moves the list, it does not size it.
        scrollToPosition(selectedIndex);
        TextView tmp = (TextView) LayoutInflater.from(context).inflate(R.layout.score3_choose_year_item, null);
        // The measured height of this throwaway item gives the show overrides a nonzero
        // itemHeight.
        tmp.measure(-1, -1);
        itemHeight = tmp.getMeasuredHeight();
    }

    /**
     * With a 40 px item, 10 items give 240 px (capped at six rows) and 4 items give 160 px.
     */
    private void updateListHeight(int itemHeight) {
        if (itemCount >= visibleItemCount) {
            listView.getLayoutParams().height = itemHeight * visibleItemCount;
        } else {
            listView.getLayoutParams().height = itemHeight * itemCount;
        }
    }

    @Override
    protected void initListView() {
        listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long id) {
        dismiss();
        // Stores the 1-based row position, not a year value: tapping the third row reports 3.
        selectedIndex = index + 1;
        if (listener != null) {
            listener.onYearSelected(selectedIndex);
        }
        // Redraws the rows so the highlight moves to the new selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A release below the list's bottom edge closes the popup and consumes the event; any
        // other touch returns false and goes on to the list.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > listView.getBottom()) {
            dismiss();
            return true;
        }
        return false;
    }

    public void scrollToPosition(int position) {
        if (listView != null) {
            // Puts the selected row third from the top: with selectedIndex 10, row 7 (0-based) is
            // first and highlighted row 9 is third.
            listView.setSelection(position - 3);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // If itemHeight is still 0, the list keeps its layout height and does not animate; getView
        // may set the height later.
        if (itemHeight > 0) {
            updateListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (itemHeight > 0) {
            updateListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

    private class YearAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            // Returns the 1-based position, not the year string.
            return position + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup paramViewGroup) {
            TextView dropView = (TextView) convertView;
            if (convertView == null) {
                dropView = (TextView) LayoutInflater.from(context).inflate(R.layout.score3_choose_year_item, null);
            }
            // Runs only while itemHeight is still unknown, taking it from the first row that has
            // been measured.
            if (itemHeight <= 0 && dropView.getMeasuredHeight() > 0) {
                itemHeight = dropView.getMeasuredHeight();
                updateListHeight(itemHeight);
            }
            // Compares against the 1-based selectedIndex; the other branch resets recycled rows
            // that were highlighted before.
            if (position == selectedIndex - 1) {
                dropView.setBackgroundColor(context.getResources().getColor(R.color.common_color_7));
                dropView.setTextColor(context.getResources().getColor(R.color.ybg_white));
            } else {
                dropView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                dropView.setTextColor(context.getResources().getColor(R.color.common_color_3));
            }
            // Row text comes from years, not from getItem.
            dropView.setText(years.get(position));
            return dropView;
        }
    }
}
