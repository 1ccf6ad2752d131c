/*
 * Shows an empty-state placeholder made of an optional icon, a detail text and two side lines, in
 * one of two looks. Callers fill it with a ViewData from createViewData, choose a look with
 * setViewState, and can fix the container height with setViewHeight. Until setViewState is called,
 * each child keeps the visibility set by the layout.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.R;

/*
 * current view : mobile_campus_view_timetable_empty
 * function :
 * 1. 显示空内容提示，如课程表空布局
 */

public class CommonEmptyView extends FrameLayout {

    /**
     * The values setViewState accepts. Any other value leaves the current visibilities untouched.
     */
    public static final int ICON_SHOW_TYPE = 2;
    public static final int NORMAL_SHOW_TYPE = 1;

    private ImageView ivIcon;
    private TextView tvDetail;
    private View vLineStart, vLineEnd;

    private LinearLayout ll_container;


    /**
     * A plain holder filled by createViewData. iconRes must be a drawable resource id that
     * ImageView.setImageResource accepts.
     */
    public static class ViewData {
        int iconRes;
        String detail;
    }

    public static ViewData createViewData(int iconRes, String detail) {
        ViewData viewData = new ViewData();
        viewData.iconRes = iconRes;
        viewData.detail = detail;
        return viewData;
    }

    public CommonEmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_timetable_empty, this, true);
        ivIcon = findViewById(R.id.ivIcon);
        tvDetail = findViewById(R.id.tvDetail);

        vLineStart = findViewById(R.id.vLineStart);
        vLineEnd = findViewById(R.id.vLineEnd);

        ll_container = findViewById(R.id.ll_container);
    }

    public void setViewData(ViewData viewData) {
        ivIcon.setImageResource(viewData.iconRes);
        // A null or empty detail falls back to a fixed placeholder text, so the text view is never
        // blank.
        tvDetail.setText(TextUtils.isEmpty(viewData.detail) ? "暂无内容" : viewData.detail);
    }

    /**
     * Only the two constants are handled; a value such as 3 changes nothing.
     */
    public void setViewState(int viewState) {
        if (viewState == NORMAL_SHOW_TYPE) {
            setNormalShowType();
        } else if (viewState == ICON_SHOW_TYPE) {
            setIconShowType();
        }
    }

    public void setViewHeight(int height){
        // The cast expects ll_container's params to be FrameLayout.LayoutParams. If no params are
        // set yet, the height is not applied. Passing the params back through setLayoutParams
        // requests a new layout with the height, given in pixels.
        LayoutParams layoutParams = (LayoutParams) ll_container.getLayoutParams();
        if (layoutParams == null) return;
        layoutParams.height = height;
        ll_container.setLayoutParams(layoutParams);
    }

    /* 显示空样式：仅显示灰色文字、左右两个灰线 */
    private void setNormalShowType() {
        ivIcon.setVisibility(GONE);
        tvDetail.setVisibility(VISIBLE);
        vLineStart.setVisibility(VISIBLE);
        vLineEnd.setVisibility(VISIBLE);
    }

    /* 显示空样式：显示icon + 灰色文字 */
    private void setIconShowType() {
        ivIcon.setVisibility(VISIBLE);
        tvDetail.setVisibility(VISIBLE);
        vLineStart.setVisibility(GONE);
        vLineEnd.setVisibility(GONE);
    }

}
