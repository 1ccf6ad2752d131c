/*
 * Acts as a map overlay that switches between a bottom sheet and a pair of top and bottom panels,
 * using translation animations. onPush saves navigator state and the sheet's current state, hides
 * the sheet and slides both panels to offset zero. onPop restores the navigator and the saved
 * sheet state, slides the panels off screen and slides the sheet out. It then sets the activity's
 * shared search mode and hides the keyboard. destroy drops the stored view, behavior and navigator
 * references.
 */
package com.pelnevel.android.lyyd.school.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.school.view.BaseMapActivity;
import com.pelnevel.android.lyyd.school.view.SchoolFunctionMapActivity;
import com.pelnevel.android.lyyd.school.widget.MapStateNavigator;

/**
 * <b>功能描述：</b> 底部弹出层与顶部栏的切换动画器。
 */
public class BottomSheetAnimator implements BaseMapActivity.MapOverlay {

    /**
     * 动画的时间间隔
     */
    private final int duration = 400;

    private LinearLayout topPanel;
    private LinearLayout bottomPanel;
    private LinearLayout footerPanel;
    private BottomSheetBehavior sheetBehavior;
    private View sheetView;
    /**
     * Sheet state captured by onPush and restored by onPop; it starts as STATE_HIDDEN, so a pop
     * with no earlier push leaves the sheet hidden.
     */
    private int savedState = BottomSheetBehavior.STATE_HIDDEN;
    /**
     * 空间导航状态监听器。
     */
    private MapStateNavigator listener;

    public BottomSheetAnimator(LinearLayout topPanel, LinearLayout bottomPanel,
                               BottomSheetBehavior sheetBehavior, View sheetView,
                               LinearLayout footerPanel,MapStateNavigator listener) {
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.sheetBehavior = sheetBehavior;
        this.sheetView = sheetView;
        this.topPanel.setOnClickListener(null); //消耗点击事件
        this.bottomPanel.setOnClickListener(null); //消耗点击事件
        this.footerPanel = footerPanel;
        this.listener = listener;
    }

    @Override
    public void onPush() {
        listener.save();
        savedState = sheetBehavior.getState();
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Panels animate from their current offset rather than a fixed start, so a push during a
        // running pop continues from wherever each panel is.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(topPanel, "TranslationY",
                topPanel.getTranslationY(), 0);
        animator1.setDuration(duration);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(bottomPanel, "TranslationY",
                bottomPanel.getTranslationY(), 0);
        animator2.setDuration(duration);

        animator1.start();
        animator2.start();
    }

    @Override
    public void onPop() {
        listener.back();
        sheetBehavior.setState(savedState);
        // Heights are read at call time; for example, a 120 px top panel ends at -120 (above the
        // screen) and a 90 px bottom panel ends at +90 (below it).
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(topPanel, "TranslationY",
                0, -topPanel.getHeight());
        animator1.setDuration(duration);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(bottomPanel, "TranslationY",
                0, bottomPanel.getHeight());
        animator2.setDuration(duration);

        hideSheet();
        animator1.start();
        animator2.start();
        // Writes a static field of the activity, which every instance of that activity shares.
        SchoolFunctionMapActivity.searchMode = 3;
        // 隐藏键盘
        try {
            // Any exception from hiding the keyboard is caught and printed, so the rest of the pop
            // has already run and the call still returns normally.
            UiUtils.hideSoftKeyboard2(sheetView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收起底部菜单。
     */
    public void hideSheet() {
        // The target offset is the sheet height plus the footer height; for example, 300 + 56
        // gives 356 px, moving the sheet fully below the footer.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sheetView, "TranslationY",
                sheetView.getTranslationY(),
                sheetView.getHeight() + footerPanel.getHeight());
        animator.setDuration(200);
        animator.start();
    }

    /**
     * 展示底部菜单。
     */
    public void showSheet() {
        // Returns the sheet to offset zero over 200 ms, half the panels' 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sheetView, "TranslationY",
                sheetView.getTranslationY(), 0);
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void destroy() {
        topPanel = null;
        bottomPanel = null;
        sheetBehavior = null;
        sheetView = null;
        listener = null;
    }
}
