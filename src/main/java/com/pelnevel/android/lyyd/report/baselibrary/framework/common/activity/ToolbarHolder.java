/*
 * Wraps a toolbar and the title, text and image views around it, so pages can set them without
 * looking them up. The three-argument constructor binds each view by id from rootView and sizes
 * the status-bar spacer. The four-argument one only keeps the given toolbar and leaves the other
 * views null, so the title, text and image methods then return null or do nothing. Both
 * constructors clear the toolbar title and set the back icon only when showNavigation is true.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;

/**
 * 自定义toolbar控件辅助类
 */

public class ToolbarHolder {

    private View toolbarView;
    private Toolbar toolbar;
    private TextView leftTextView;
    private TextView titleView;

    private TextView rightTextView;

    private ImageView rightImage1;
    private ImageView rightImage2;

    private ImageView leftImageView;
    /**
     * Read only by applyToolbarDefaults; when false, the navigation icon is left as the layout or
     * caller set it.
     */
    private boolean showNavigation = true;

    private Context context;
    private View rootView;
    private View dividerView;

    /**
     * The navigation methods need a toolbar; with the binding constructor it is null when rootView
     * has no R.id.toolBar or binding failed.
     */
    public void setNavigationIcon(int resId) {
        toolbar.setNavigationIcon(resId);
    }

    public void setNavigationInsetStart(int insetStart) {
        toolbar.setContentInsetStartWithNavigation(insetStart);
    }

    public void clearNavigationIcon(){
        toolbar.setNavigationIcon(null);
    }

    public TextView getRightText() {
        return rightTextView;
    }

    public View getRootView() {
        return rootView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView showLeftImage(int resId) {
        // A zero resId means no image, so the view stays as it was and null is returned. On
        // success the changed view is returned so the caller can configure it further.
        if (leftImageView == null || resId == 0) {
            return null;
        }
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(resId);
        return leftImageView;
    }

    public ImageView showRightImage(int resId) {
        if (rightImage1 == null || resId == 0) {
            return null;
        }
        rightImage1.setVisibility(View.VISIBLE);
        rightImage1.setImageResource(resId);
        return rightImage1;
    }

    public TextView showRightText(String str) {
        // Null or empty text changes nothing and returns null.
        if (rightTextView == null || TextUtils.isEmpty(str)) {
            return null;
        }

        rightTextView.setVisibility(View.VISIBLE);
        // Showing text hides the first right image so only one item appears on the right;
        // showRightImage does not hide the text in turn.
        rightImage1.setVisibility(View.GONE); // 右边只显示一个
        rightTextView.setText(str);
        return rightTextView;
    }

    public ImageView getRightImage1() {
        return rightImage1;
    }

    public ToolbarHolder(Context context, View rootView, boolean showNavigation) {
        this.context = context;
        this.rootView = rootView;
        this.showNavigation = showNavigation;
        bindViews();
        applyToolbarDefaults();
    }

    public ToolbarHolder(Context context, View rootView, Toolbar toolBar, boolean showNavigation) {
        this.context = context;
        this.rootView = rootView;
        this.showNavigation = showNavigation;
        toolbar = toolBar;
        applyToolbarDefaults();
    }

    public void initDefaultStyle() {
        applyToolbarDefaults();
    }

    private void applyToolbarDefaults() {
        if (toolbar != null) {
            // The built-in title is cleared; setTitle writes to the separate titleView instead.
            toolbar.setTitle("");
            if (showNavigation) {
                toolbar.setNavigationIcon(R.mipmap.nav_back_btn);
            }
        }
    }

    private void bindViews() {
        try {
            toolbar = (Toolbar) rootView.findViewById(R.id.toolBar);
            titleView = (TextView) rootView.findViewById(R.id.toolBar_title);
            rightTextView = (TextView) rootView.findViewById(R.id.mRightText);
            leftTextView = (TextView) rootView.findViewById(R.id.toolBar_lefttext);
            rightImage1 = (ImageView) rootView.findViewById(R.id.mRightImage1);
            rightImage2 = (ImageView) rootView.findViewById(R.id.mRightImage2);
            leftImageView = (ImageView) rootView.findViewById(R.id.toolBar_image_left_but);
            toolbarView = rootView.findViewById(R.id.toolBarView);
            dividerView = rootView.findViewById(R.id.divider_thin);
            if (toolbarView != null) {
                // From API 23 (M) up the spacer is made visible; below that it keeps its layout
                // visibility.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    toolbarView.setVisibility(View.VISIBLE);
                }
                int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
                // The spacer takes the status bar height so the toolbar sits below the status bar;
                // a reported height of 0 leaves the layout height unchanged.
                if (statusBarHeight != 0) {
                    android.view.ViewGroup.LayoutParams lp = toolbarView.getLayoutParams();
                    lp.height = statusBarHeight;
                    toolbarView.setLayoutParams(lp);
                }
            }
        } catch (Exception e) {
            // Any lookup failure, such as a ClassCastException from a view of the wrong type,
            // nulls the bound views so the null-checking methods become no-ops.
            toolbar = null;
            titleView = null;
            rightTextView = null;
            leftTextView = null;
            rightImage1 = null;
            rightImage2 = null;
            leftImageView = null;
        }
    }

    public TextView setTitle(String str) {
        if (titleView != null) {
            titleView.setText(str);
        }
        return titleView;
    }

    public void hideDivider() {
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }
}
