/*
 * Home-page schedule row with a number, a title and a location, inflated from its own layout.
 * setData writes all three strings to their text views as given, so one instance can be rebound
 * with new data.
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
 * 主页日程
 */
public class MainScheduleView extends FrameLayout {

    private TextView tvNum;
    private TextView tvTitle;
    private TextView tvLocation;

    public MainScheduleView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainScheduleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binds the children by id right after attaching the layout to this view. The order of the
     * lookups does not matter.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_schedule, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        tvNum = findViewById(R.id.tvNum);
        tvLocation = findViewById(R.id.tvLocation);
    }

    /**
     * num is shown as text; there is no numeric parsing or formatting here.
     */
    public void setData(String num, String title, String location) {
        tvNum.setText(num);
        tvTitle.setText(title);
        tvLocation.setText(location);
    }
}
