/*
 * An empty-state section that inflates its own layout through the base empty adapter and turns a
 * tap anywhere on it into a callback with no arguments.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.View;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 可点击的空视图（报修为空时“新增报修”）。
 */
public class MCommonEmptyViewAdapter extends CommonEmptyViewAdapter {

    private OnEmptyClickListener listener;

    public MCommonEmptyViewAdapter() {
        super(R.layout.mobile_campus_view_repaire_empty);
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position) {
        // Does not call the base binding. The click listener is attached again on every bind and
        // reads the field at click time, so a listener set later still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmptyClick();
                }
            }
        });
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
