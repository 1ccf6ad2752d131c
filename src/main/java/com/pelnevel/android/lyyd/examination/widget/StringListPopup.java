/*
 * Shows a list of strings in a full-screen popup with a tinted background and highlights the row
 * equal to selectedItem. On a row click it dismisses itself and hands the row's text to the
 * SelectionListener. The list is limited to five rows, or less if maxHeight is smaller. Row height
 * is not known until getView sees a measured row, so getView stores it and calls adjustHeight, and
 * both show methods call adjustHeight again once it is known. Releasing a touch below the list
 * also dismisses the popup.
 */
package com.pelnevel.android.lyyd.examination.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBaseListPopup;

import java.util.ArrayList;

/**
 * fun:字符串列表选择弹框
 *
 */
public class StringListPopup extends AbstractBaseListPopup<String>  implements View.OnTouchListener{

    private final int maxVisibleItems = 5;

    private StringListAdapter adapter;

    private ArrayList<String> items;

    /**
     * Stays 0 until a measured row is seen in getView; once set, it is not changed again.
     */
    private int itemHeight = 0;

    /**
     * -1 means no pixel limit other than the five-row cap.
     */
    private int maxHeight = -1;

    private SelectionListener selectionListener;

    private String selectedItem;

    public StringListPopup(Context context, ArrayList<String> items, String selectedItem, SelectionListener selectionListener, int maxHeight) {
        super(context);
        this.items = items;
        this.selectedItem = selectedItem;
        this.selectionListener = selectionListener;
        this.maxHeight = maxHeight;
        initPopup();
    }

    @SuppressWarnings("deprecation")
    private void initPopup() {
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        setTouchInterceptor(this);
        adapter = new StringListAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Example with rows of 100px: with maxHeight -1, seven items make the list 500px, while four
     * items leave it alone. With maxHeight 300 the limit is 300, so four items (400px) get 300px,
     * while three items (exactly 300px) are left alone.
     */
    private void adjustHeight(int itemHeight) {
        if (maxHeight == -1) {
            if (items.size() >= maxVisibleItems) {
                listView.getLayoutParams().height = itemHeight * maxVisibleItems;
            }
        } else {
            int maxH = maxVisibleItems * itemHeight;
            int showH;
            if (maxH < maxHeight) {
                showH = maxH;
            } else {
                showH = maxHeight;
            }

            if (items.size() * itemHeight > showH) {
                listView.getLayoutParams().height = showH;
            }
        }
    }

    @Override
    protected void initListView() {
        listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long itemId) {
        dismiss();
        if (selectionListener != null) {
            // The clicked row must be a TextView; the listener gets its displayed text.
            selectionListener.onSelected(((TextView) view).getText().toString());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 触摸列表下方区域，关闭
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > listView.getBottom()) {
            dismiss();
            // Returning true consumes the release so it goes no further.
            return true;
        }
        return false;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        // Before any row has been measured, itemHeight is 0 and the height is left to the call in
        // getView.
        if (itemHeight > 0) {
            adjustHeight(itemHeight);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (itemHeight > 0) {
            adjustHeight(itemHeight);
        }
    }

    private class StringListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            TextView itemView = null;
            if (null == view) {
                itemView = (TextView)LayoutInflater.from(context).inflate(R.layout.timetable_choose_week_item, null);
            } else {
                itemView = (TextView) view;
            }

            // A freshly inflated row has not been measured and reports 0, so the height is usually
            // picked up from a recycled row that has already been laid out.
            if (itemHeight <= 0) {
                if (itemView.getMeasuredHeight() > 0) {
                    itemHeight = itemView.getMeasuredHeight();
                    adjustHeight(itemHeight);
                }
            }

            // Rows are matched by string equality, so duplicate strings are all highlighted, and
            // an empty selectedItem highlights none.
            if(!TextUtils.isEmpty(selectedItem) && selectedItem.equals(items.get(position))){
                itemView.setBackgroundColor(context.getResources().getColor(R.color.common_color_7));
                itemView.setTextColor(context.getResources().getColor(R.color.ybg_white));
            }else{
                itemView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                itemView.setTextColor(context.getResources().getColor(R.color.common_color_3));
            }
            itemView.setText((CharSequence) items.get(position));
            return itemView;
        }
    }
}
