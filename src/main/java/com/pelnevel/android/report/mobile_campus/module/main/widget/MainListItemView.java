/*
 * Single home-page list row that shows a title and a date, inflated from its own layout. setData
 * writes both strings straight to their text views, so it can be called again to reuse the row.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页列表Item
 */
public class MainListItemView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvDate;

    public MainListItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Attaches the inflated layout to this view, then caches both child text views for setData.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_list_item, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
    }

    /**
     * Both values are shown as given, with no date formatting or parsing here.
     */
    public void setData(String title, String date) {
        tvTitle.setText(title);
        tvDate.setText(date);
    }
}
