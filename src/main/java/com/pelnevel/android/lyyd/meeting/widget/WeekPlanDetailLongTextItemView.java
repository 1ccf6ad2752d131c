/*
 * Shows a detail row whose long value can fold to a set number of lines behind a toggle. setData()
 * fills the icon, title and value, stores the fold limit and calls setContextNum(). On first use,
 * setContextNum() waits for the next pre-draw to read the real line count and decide whether the
 * toggle is needed. contentState keeps that decision and the current fold, so later calls reuse it
 * instead of measuring again.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;

public class WeekPlanDetailLongTextItemView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvValue;

    public WeekPlanDetailLongTextItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailLongTextItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_view_weekplan_detail_long_text_item, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        tvValue = findViewById(R.id.tvValue);
        tvExpand = findViewById(R.id.tv_up);
        layoutExpand = findViewById(R.id.ll_up1);
    }

    /**
     * Line limit used in the expanded or unfolded state, which is effectively no limit.
     */
    private static final int maxLine = Integer.MAX_VALUE;
    //状态,-1=未处理过 1=折叠状态 (需要判断展开合并) 2=展开状态 3不需要判断展开合并
    private int contentState = -1;
    /**
     * 最大行数，也是折叠时候的行数
     */
    private int foldMaxLine;


    private LinearLayout layoutExpand;
    private TextView tvExpand;

    /**
     * 设置内容，同时会设置展开折叠
     *
     * @param content  第一个是文本
     * @param expand   第二个是展开折叠按钮
     * @param layout   第三个是展开折叠所在的布局
     */
    @SuppressLint("SetTextI18n")
    private void setContextNum(final TextView content, final TextView expand, final LinearLayout layout) {
        // Measuring happens only while contentState is -1. Once it becomes 1 or 3, a later
        // setData() with a different value keeps the earlier decision.
        if (-1 == contentState) {
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // getLineCount() is only valid after layout, which is why this check runs in a
                    // pre-draw listener. With foldMaxLine 3, a value laid out on 5 lines is folded
                    // to 3 and shows the toggle, while a value on 2 lines hides it.
                    if (content.getLineCount() > foldMaxLine) {//如果大于最大的行
                        contentState = 1;
                        layout.setVisibility(View.VISIBLE);// 显示展开
                        content.setMaxLines(foldMaxLine);//最大行数
                        // 文本折叠
                        expand.setText("查看全部");
                    } else {//如果小于最大的行
                        contentState = 3;
                        layout.setVisibility(View.GONE);//设置不显示
                        content.setMaxLines(maxLine);//这个就是用来反悔布局原来的状态
                    }
                    // The listener removes itself, so the measurement runs only once.
                    content.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Returning false cancels this frame's draw, so the next draw already uses the
                    // new line limit and toggle visibility.
                    return false;
                }
            });
        } else if (3 == contentState) {//不需要判断展开合并
            layout.setVisibility(View.GONE);//设置不显示
        } else if (1 == contentState) {//折叠状态
            layout.setVisibility(View.VISIBLE);// 显示展开
            content.setMaxLines(foldMaxLine);//最大行数
            // 文本折叠
            expand.setText("查看全部");
        } else if (2 == contentState) {//展开状态
            layout.setVisibility(View.VISIBLE);// 显示展开
            // 文本展开
            expand.setText("收起");
            content.setMaxLines(maxLine);// 最大行数设置为最大，
        }
        // The toggle flips between folded (1) and expanded (2). Any state other than 1 goes to
        // folded.
        expand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == contentState) {
                    contentState = 2;
                    content.setMaxLines(maxLine);
                    expand.setText("收起");
                } else {
                    contentState = 1;
                    content.setMaxLines(foldMaxLine);
                    expand.setText("查看全部");
                }
            }
        });
    }

    public void setData(int drawableId, String title, String value,int maxLine) {
        Drawable d = getResources().getDrawable(drawableId);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        tvTitle.setText(title);
        tvValue.setText(value);
        // Clearing the old limit first lets the pre-draw check count every line of the new value.
        tvValue.setMaxLines(Integer.MAX_VALUE);
        foldMaxLine = maxLine;
        setContextNum(tvValue,tvExpand,layoutExpand);

    }
}
