/*
 * Chooses between scrollable and fixed tab modes by comparing the combined width of the tabs with
 * this layout's own measured width. Every constructor starts in scrollable mode, and onMeasure,
 * whenever the tab count differs from the last count it saw, sums each tab's measured width and
 * horizontal margins plus this view's horizontal padding, then picks fixed mode when the total
 * fits and scrollable mode when it does not. getTopMargin and setTopMargin read and replace the
 * top margin in this view's own layout params.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Description ：自适应的TabLayout
 */
public class AutoFixedTabLayout extends TabLayout {

    //当前tab数量
    private int tabCount = 0;

    public AutoFixedTabLayout(Context context) {
        super(context);
        setTabMode(TabLayout.MODE_SCROLLABLE);//默认先将设置为可滚动模式
    }

    public AutoFixedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(TabLayout.MODE_SCROLLABLE);//默认先将设置为可滚动模式
    }

    public AutoFixedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabMode(TabLayout.MODE_SCROLLABLE);//默认先将设置为可滚动模式
    }

    //tab数量改变时，按所有tab的总宽度重新决定mode
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The mode is recomputed only when the count changes, so a width change with the same
        // number of tabs keeps the earlier mode; the count starts at 0, so nothing is computed
        // until a tab exists.
        if (tabCount != getTabCount()) {//如果当前tab count有改变
            tabCount = getTabCount();
            //进行总宽度换算,循环所有tab item 拿到各个item的margin值以及每个item的宽度，相加结果给到totalwidth
            int totalWidth = 0;
            for (int i = 0; i < getTabCount(); i++) {
                // Child 0 is taken as the strip that holds the tab views, one child per tab index.
                View viewGroup = ((ViewGroup) getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
                totalWidth += viewGroup.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            // For example, three 120px tabs with no margins and 16px padding on each side total
            // 392, which gives scrollable mode in a 360px-wide layout and fixed mode in a 1080px
            // one.
            totalWidth += getPaddingLeft() + getPaddingRight();//计算内边距

            //若itembar总宽度 大于自身布局宽度，则模式为可滚动；否则模式为固定模式
            if (totalWidth > getMeasuredWidth()) {
                setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                setTabMode(TabLayout.MODE_FIXED);
            }
        }
    }

    public int getTopMargin() {
        // The cast requires the parent to supply margin-aware layout params; setTopMargin relies
        // on the same cast.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        return marginLayoutParams.topMargin;
    }

    public void setTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        requestLayout();
    }
}
