/*
 * The default RecyclerView item animator with change animations turned off. notifyItemChanged then
 * rebinds a row in place instead of cross-fading between the old and new views.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 局部刷新时不闪烁的动画
 */
public class NoSnapItemAnimator extends DefaultItemAnimator {

    public NoSnapItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
