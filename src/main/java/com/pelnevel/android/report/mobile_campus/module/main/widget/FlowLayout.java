/*
 * Arranges children left to right and starts a new line when the next child's margin box would
 * pass the available width. onMeasure measures the children, then compute walks them once, stores
 * each child's frame as a Rect in that child's tag and returns the needed width and height in a
 * map. onLayout only reads those Rects back, so it needs a measure pass first and needs each tag
 * left untouched. Children must carry MarginLayoutParams, which both generate methods supply.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * maxWidth is the right edge children may reach. Example with no padding or margins, maxWidth
     * 100 and two children 60 and 50 wide, both 20 tall: the first gets Rect(0,0,60,20); the
     * second overflows (60+50 > 100), so allH becomes 20 and it gets Rect(0,20,50,40); the result
     * is width 100 and height 20+20 = 40.
     */
    private Map<String, Integer> compute(int maxWidth) {
        //单个控件占用的宽高
        int itemAreaWidth;
        int itemAreaHeight;

        //一行中占用的宽度
        int lineW = getPaddingLeft();
        //占用的高度
        int allH = getPaddingTop();

        //line 高度
        int lineH = 0;

        //标示是否所有控件都在同一行内
        boolean notOut = true;
        //首先遍历所有的控件，挨个尝试是否需要换行
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            final int viewMeasuredWidth = view.getMeasuredWidth();
            final int viewMeasuredHeight = view.getMeasuredHeight();

            final ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            //item总占用的宽高
            itemAreaWidth = viewMeasuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            itemAreaHeight = viewMeasuredHeight + layoutParams.topMargin + layoutParams.bottomMargin;

            //比较高度，获取最大高度作为行高
            lineH = Math.max(lineH, itemAreaHeight);

            //item宽度不能超过最大宽度
            if (itemAreaWidth > maxWidth) {
                itemAreaWidth = maxWidth;
            }

            //超出最大宽度则换行
            if (lineW + itemAreaWidth > maxWidth) {
                lineW = getPaddingLeft();
                allH += lineH;
                lineH = itemAreaHeight;
                notOut = false;
            }

            //将对应的控件坐标计算并保存到view的tag中
            lineW += itemAreaWidth;
            // The margins are taken back off the box so the Rect holds only the child's own area,
            // in this view's coordinates.
            view.setTag(new Rect(lineW - itemAreaWidth + layoutParams.leftMargin, allH + layoutParams.topMargin, lineW - layoutParams.rightMargin, allH + itemAreaHeight - layoutParams.bottomMargin));
        }

        //返回需要的宽高
        Map<String, Integer> map = new HashMap<>();
        // When no wrap happened, lineW is the line's own end, left padding included; after any
        // wrap the full width is reported.
        if (notOut) {
            //lineW就是最大需要的宽度
            map.put("allChildWidth", lineW);
        } else {
            map.put("allChildWidth", maxWidth);
        }

        //allH就是需要的高度,需要考虑paddingBottom的距离
        allH = (allH + lineH + getPaddingBottom());
        // The last line is never added inside the loop, so its height is added here.
        map.put("allChildHeight", allH);
        return map;
    }

    /**
     * Ignores the given bounds and uses each child's stored Rect; a child whose tag does not hold
     * that Rect would make the cast or the access fail.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final Rect rect = ((Rect) getChildAt(i).getTag());
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so compute reads current measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        //先记录内部实际需要的宽高
        final Map<String, Integer> allChildMeasure = compute(parentWidth - getPaddingRight());

        //分别计算wrap_content和match_parent时候的宽高
        int measureW = 0;
        int measureH = 0;

        switch (parentWidthMode) {
            case MeasureSpec.EXACTLY:
                measureW = parentWidth;
                break;
            case MeasureSpec.AT_MOST:
                //需要的宽度是所有控件需要的宽度和
                measureW = allChildMeasure.get("allChildWidth");
                break;
            // An UNSPECIFIED width leaves the measured width at 0.
            default:
                break;
        }
        switch (parentHeightMode) {
            case MeasureSpec.EXACTLY:
                measureH = parentHeight;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                //需要的高度是所有控件需要的高度和
                measureH = allChildMeasure.get("allChildHeight");
                break;
            default:
                break;
        }

        setMeasuredDimension(measureW, measureH);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin parameters, which the cast in compute requires.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
