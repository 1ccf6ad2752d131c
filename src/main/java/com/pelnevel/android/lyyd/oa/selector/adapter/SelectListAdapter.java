/*
 * Base adapter for the selector lists: subclasses supply nameOf and may override checkable,
 * hasNext and nextClick, while getView fills each row's name, initial, check box and next mark.
 * The adapter keeps no check state of its own; each box shows the list's checked state for its
 * position, read through a cast of parent to AbsListView.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Selector list rows: a name, a check box that mirrors the list's checked rows and a "next" mark.
 */
abstract class SelectListAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();
    private final int layoutId;

    SelectListAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * A null list becomes empty, so getCount never meets null; the given list is kept by
     * reference.
     */
    public void setData(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when setData replaces the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view below is set on each call, so a recycled row never keeps the previous item's
        // state.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        T item = getItem(position);
        String name = nameOf(item);
        ((TextView) row.findViewById(R.id.tvName)).setText(name);
        TextView icon = row.findViewById(R.id.icon);
        // Rows with an icon view show the name's first character, or nothing for an empty name.
        if (icon != null) icon.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        CheckBox checkBox = row.findViewById(R.id.cb);
        if (checkBox != null) {
            // Not clickable or focusable, so taps reach the list row and the list decides the
            // check.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            checkBox.setVisibility(checkable(item) ? View.VISIBLE : View.INVISIBLE);
            // Reads the list's checked state for this position; this cast fails unless parent is
            // an AbsListView.
            checkBox.setChecked(((AbsListView) parent).isItemChecked(position));
        }
        View next = row.findViewById(R.id.tvNext);
        if (next != null) {
            next.setVisibility(hasNext(item) ? View.VISIBLE : View.GONE);
            // Set to null on rows without a next level, so a reused row drops the previous item's
            // handler.
            next.setOnClickListener(hasNext(item) ? nextClick(item) : null);
        }
        return row;
    }

    abstract String nameOf(T item);

    /**
     * Default hooks: every row is checkable, with no next level and no next handler.
     */
    boolean checkable(T item) {
        return true;
    }

    boolean hasNext(T item) {
        return false;
    }

    View.OnClickListener nextClick(T item) {
        return null;
    }

    /** A row's check box that ticks as the list activates its tapped row (the list marks its rows so, without redrawing them). */
    public static class RowCheckBox extends CheckBox {
        public RowCheckBox(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setActivated(boolean activated) {
            super.setActivated(activated);
            // Checked follows activated both ways, so deactivating a row also unticks it.
            setChecked(activated);
        }
    }
}
