/*
 * Shows a section header with an icon, a title, a subtitle and an optional "more" link, filled
 * from a ViewData built by createViewData. Click handling for the more link is attached separately
 * through setClickMoreListener and does not depend on whether the link is visible.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * current view : mobile_campus_view_common_title
 * function : 显示通用标题信息
 * 1.title icon 图标
 * 2.标题名称
 * 3.右侧副标题“更多”
 */

public class CommonTitleView extends FrameLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvMore;

    /**
     * Public fields allow direct filling as well as createViewData. iconRes must be a drawable
     * resource id that ImageView.setImageResource accepts.
     */
    public static class ViewData {
        public int iconRes;
        public String title;
        public String subTitle;
        public boolean showMore;
    }

    public static ViewData createViewData(int iconRes, String title, String subTitle, boolean showMore) {
        ViewData viewData = new ViewData();
        viewData.iconRes = iconRes;
        viewData.title = title;
        viewData.subTitle = subTitle;
        viewData.showMore = showMore;
        return viewData;
    }

    public CommonTitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_common_title, this, true);
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        tvMore = findViewById(R.id.tvMore);
    }

    public void setViewData(ViewData viewData) {

        ivIcon.setImageResource(viewData.iconRes);
        // A null or empty title or subtitle is shown as empty text rather than passed through.
        tvTitle.setText(TextUtils.isEmpty(viewData.title) ? "" : viewData.title);
        tvSubTitle.setText(TextUtils.isEmpty(viewData.subTitle) ? "" : viewData.subTitle);

        // When showMore is false the link is set to GONE, so it takes no space and cannot be
        // tapped.
        tvMore.setVisibility(viewData.showMore ? VISIBLE : GONE);
    }

    /**
     * Replaces any earlier listener on the more link; passing null removes it.
     */
    public void setClickMoreListener(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

}
