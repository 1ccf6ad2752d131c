/*
 * Group header with a title, a subtitle and an "add" text view, inflated from one layout in
 * init(). Each public setter changes exactly one of these child views, so callers can set any
 * subset in any order after construction.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页分组标题
 */
public class MainGroupTitleView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvAdd;

    public MainGroupTitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainGroupTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_group_title, this, true);
        tvAdd = findViewById(R.id.tvAdd);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
    }

    /**
     * 设置Add图片
     */
    public void setAddDrawable(int drawable) {
        // The argument must be a drawable resource id. It is resolved through this view's
        // Resources.
        Drawable drawableRight = getResources().getDrawable(drawable);
        // The icon goes on the right of the add text at its intrinsic size, and any left, top or
        // bottom drawables are cleared.
        tvAdd.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    /**
     * 设置Add是否显示
     */
    public void setAddShow(boolean show) {
        // GONE rather than INVISIBLE, so a hidden add view takes no space in the header layout.
        tvAdd.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置Add文本
     */
    public void setAddText(String text) {
        tvAdd.setText(text);
    }

    /**
     * 设置Add点击事件
     */
    public void setOnClickAddListener(OnClickListener listener) {
        // Replaces any earlier listener; passing null removes click handling.
        tvAdd.setOnClickListener(listener);
    }

    /**
     * 设置二级标题
     */
    public void setSubTitleText(String text) {
        tvSubTitle.setText(text);
    }

    /**
     * 设置标题图标
     */
    public void setTitleDrawable(int drawable) {
        Drawable drawableLeft = getResources().getDrawable(drawable);
        // The icon goes on the left of the title, and drawables on the other three sides are
        // cleared.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    /**
     * 设置标题文本
     */
    public void setTitleText(String text) {
        tvTitle.setText(text);
    }
}
