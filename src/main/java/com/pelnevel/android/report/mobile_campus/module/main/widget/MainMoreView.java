/*
 * Inflates the "see more" row layout straight into this FrameLayout with attachToRoot true, so the
 * view itself is the row, with no extra wrapper, and needs only a Context.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * “查看更多”条目
 */
public class MainMoreView extends FrameLayout {

    public MainMoreView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_more, this, true);
    }
}
