/*
 * Shows a day's start and end punch: the times, a status text with a matching color, a colored
 * marker and a description line. init inflates attendance_view_state into this view and caches the
 * child views and colors once. setData then restyles both sides from one AttendanceByDayBean, and
 * it can run again on the same view because every branch resets the marker, the text, its color
 * and the description's visibility.
 */
package com.pelnevel.android.lyyd.attendance.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.attendance.entity.AttendanceByDayBean;
import com.pelnevel.android.lyyd.inspection.R;

public class AttendanceDateStateView extends FrameLayout {
    private TextView tvStart, tvEnd, tvStartDesc, tvEndDesc, tvStartTime, tvEndTime;
    private ImageView viewStart, viewEnd;
    private Drawable enable, unable, error;
    /**
     * Status text colors, read once in init: the enabled color for a normal status, the error
     * color for the two failure statuses, and the unable color for anything else.
     */
    private int enableColor, errorColor, unableColor;

    public AttendanceDateStateView(@NonNull Context context) {
        super(context);
        init();
    }

    public AttendanceDateStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.attendance_view_state, this, true);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvStart = findViewById(R.id.tvStart);
        tvStartDesc = findViewById(R.id.tvStartDesc);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvEnd = findViewById(R.id.tvEnd);
        tvEndDesc = findViewById(R.id.tvEndDesc);
        viewStart = findViewById(R.id.viewStart);
        viewEnd = findViewById(R.id.viewEnd);

        enable = context.getResources().getDrawable(R.drawable.attendance_shape_blue);
        unable = context.getResources().getDrawable(R.drawable.attendance_shape_gray);
        error = context.getResources().getDrawable(R.drawable.attendance_shape_red);

        enableColor = context.getResources().getColor(R.color.attendance_enable_color);
        unableColor = context.getResources().getColor(R.color.attendance_unable_color);
        errorColor = context.getResources().getColor(R.color.attendance_error_color);
    }

    /**
     * Status strings are compared exactly, and a null sbdkzt or xbdkzt throws in its switch. Times
     * are shown as given, whatever the status.
     */
    public void setData(AttendanceByDayBean bean) {
        tvStartTime.setText(bean.sbdksj);
        tvEndTime.setText(bean.xbdksj);
        switch (bean.sbdkzt) {
            case "正常":
                tvStart.setText(bean.sbdkzt);
                viewStart.setImageDrawable(getResources().getDrawable(R.drawable.attendance_shape_blue));
                tvStart.setTextColor(enableColor);
                tvStartDesc.setText(bean.sbdkfs);
                tvStartDesc.setVisibility(VISIBLE);
                break;
            // 缺勤 and 缺卡 share one branch: a red marker, the error color, and the sbdkfs
            // description shown.
            case "缺勤":
            case "缺卡":
                tvStart.setText(bean.sbdkzt);
                viewStart.setImageDrawable(getResources().getDrawable(R.drawable.attendance_shape_red));
                tvStart.setTextColor(errorColor);
                tvStartDesc.setText(bean.sbdkfs);
                tvStartDesc.setVisibility(VISIBLE);
                break;
            // Any other status still shows its text, but in gray, with the description hidden.
            default:
                viewStart.setImageDrawable(getResources().getDrawable(R.drawable.attendance_shape_gray));
                tvStart.setText(bean.sbdkzt);
                tvStart.setTextColor(unableColor);
                tvStartDesc.setVisibility(GONE);
                break;
        }

        // The end side follows the same three-way rule, using xbdkzt, xbdkfs and viewEnd.
        switch (bean.xbdkzt) {
            case "正常":
                viewEnd.setImageDrawable(getResources().getDrawable(R.drawable.attendance_shape_blue));
                // This literal equals xbdkzt in this branch, so the output matches the start
                // side's use of the field.
                tvEnd.setText("正常");
                tvEnd.setTextColor(enableColor);
                tvEndDesc.setText(bean.xbdkfs);
                tvEndDesc.setVisibility(VISIBLE);
                break;
            case "缺勤":
            case "缺卡":
                viewEnd.setImageDrawable(getResources().getDrawable(R.drawable.attendance_shape_red));
                tvEnd.setText(bean.xbdkzt);
                tvEnd.setTextColor(errorColor);
                tvEndDesc.setText(bean.xbdkfs);
                tvEndDesc.setVisibility(VISIBLE);
                break;
            default:
                viewEnd.setImageDrawable(getResources().getDrawable(R.drawable.attendance_shape_gray));
                tvEnd.setText(bean.xbdkzt);
                tvEnd.setTextColor(unableColor);
                tvEndDesc.setVisibility(GONE);
                break;
        }
    }
}
