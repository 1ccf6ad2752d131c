/*
 * Holds one inflated item view and caches its child views by id, so repeated lookups skip
 * findViewById. A new holder is stored as the item view's tag, and create() reads it back from a
 * recycled view, which is how CommonAdapter reuses rows. The setter helpers return the holder so
 * calls can be chained.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    /**
     * Set only when the holder is built; a holder taken from a recycled view keeps its first
     * position.
     */
    private int position;

    private final SparseArray<View> views;

    private View itemView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // Inflated with attachToRoot false, so the parent's layout params apply without adding the
        // view to it.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);

    }

    public static ViewHolder create(Context context, View itemView, ViewGroup parent, int layoutId, int position) {
        if (itemView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            // The tag is cast without a check, so every recycled view must have been inflated by
            // this class.
            return (ViewHolder) itemView.getTag();
        }
    }

    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, so the next call searches again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast, so a mismatch between the caller's target type and the actual view fails
        // with ClassCastException at the caller's assignment.
        return (T) view;
    }

    public ViewHolder setImageResource2(int viewId, int resourceId) {
        ImageView view = findView(viewId);
        view.setImageResource(resourceId);
        return this;
    }

    public ViewHolder setText2(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor2(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }
}
