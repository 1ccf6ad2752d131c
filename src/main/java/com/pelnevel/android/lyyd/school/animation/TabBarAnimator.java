/*
 * Acts as a map overlay that hides a tab bar by animating its topMargin and toggles a right-hand
 * content view and a footer. onPush saves navigator state, slides the bar up by its own height and
 * hides both views. onPop shows them again, restores navigator state and slides the bar back to
 * margin 0. It also makes the bottom sheet hideable and hidden and closes the keyboard.
 */
package com.pelnevel.android.lyyd.school.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.school.view.BaseMapActivity;
import com.pelnevel.android.lyyd.school.widget.AutoFixedTabLayout;
import com.pelnevel.android.lyyd.school.widget.MapStateNavigator;

/**
 * <b>功能描述：</b> 标签栏动画绘制器。
 *
 */
public class TabBarAnimator implements BaseMapActivity.MapOverlay {

    /**
     * 动画的执行时间。
     */
    private final int duration = 300;

    private AutoFixedTabLayout tabLayout;
    /**
     * 底部摸态框行为器。
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * 空间导航状态监听器。
     */
    private MapStateNavigator listener;
    /**
     * 内容View。
     */
    private View contentView;
    /**
     * 底部View。
     */
    private View footerView;

    public TabBarAnimator(View contentView, BottomSheetBehavior sheetBehavior, MapStateNavigator listener, View rightContent, View footerView) {
        // The cast throws ClassCastException at construction if contentView is not an
        // AutoFixedTabLayout; the contentView field then holds rightContent instead.
        this.tabLayout = (AutoFixedTabLayout) contentView;
        this.sheetBehavior = sheetBehavior;
        this.listener = listener;
        this.contentView = rightContent;
        this.footerView = footerView;
    }


    @Override
    public void onPush() {
        listener.save();
        // ObjectAnimator drives this through the view's setTopMargin(int) setter; for example, a
        // 48 px bar ends at margin -48.
        ObjectAnimator animator = ObjectAnimator.ofInt(tabLayout, "topMargin", 0, -tabLayout.getHeight());
        animator.setDuration(duration);

        animator.start();
        contentView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onPop() {
        contentView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        listener.back();
        ObjectAnimator animator = ObjectAnimator.ofInt(tabLayout, "topMargin", -tabLayout.getHeight(), 0);
        animator.setDuration(duration);
        animator.start();
        // Must come before the state change, because a BottomSheetBehavior that is not hideable
        // refuses STATE_HIDDEN.
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        UiUtils.hideSoftKeyboard2(tabLayout.getContext());
    }

    @Override
    public void destroy() {
        tabLayout = null;
        sheetBehavior = null;
        listener = null;
    }
}
