/*
 * A bottom bar for a person picker, inflated from a layout, with a selected-count label, a
 * select-all checkbox with a tappable text area, and a finish button. Callers attach listeners for
 * select-all, submit and viewing the current selection. They push state in through setIsAllCheck
 * and setSelectedPeopleCount. The count also decides whether the finish button looks enabled, and
 * the button starts in its disabled colours.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.R;

public class PersonSelectorBottomView extends FrameLayout {

    private TextView tv_selected_text;
    private TextView tv_selected_count;
    private TextView tv_finish;
    private CheckBox cb_check_all;
    private LinearLayout ll_check_all_text;

    public PersonSelectorBottomView(@NonNull Context context) {
        super(context);
        init();
    }

    public PersonSelectorBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_base_selector_bottom_view, this, true);
        tv_selected_text = (TextView) findViewById(R.id.tv_selected_text);
        tv_selected_count = (TextView) findViewById(R.id.tv_selected_count);
        cb_check_all = (CheckBox) findViewById(R.id.cb_check_all);
        ll_check_all_text = (LinearLayout) findViewById(R.id.ll_check_all_text);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        // Starts with the disabled look until a positive count arrives.
        setSubmmitEnable(false);
    }

    /**
     * 设置全选监听
     */
    public void setCheckAllListener(final CompoundButton.OnCheckedChangeListener listener) {
        // Tapping the text area flips the checkbox, then reports its new state to the listener.
        ll_check_all_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_check_all.setChecked(!cb_check_all.isChecked());
                listener.onCheckedChanged(cb_check_all, cb_check_all.isChecked());
            }
        });
    }

    /**
     * 设置全选状态
     */
    public void setIsAllCheck(boolean isCheckAll) {
        cb_check_all.setChecked(isCheckAll);
    }

    /**
     * 设置提交监听
     */
    public void setOnSubmitListener(OnClickListener listener) {
        tv_finish.setOnClickListener(listener);
    }

    /**
     * 设置查找已选
     */
    public void setSearchSelectedListener(OnClickListener listener) {
        tv_selected_text.setOnClickListener(listener);
        tv_selected_count.setOnClickListener(listener);
    }

    /**
     * 设置已选人数
     */
    public void setSelectedPeopleCount(int count) {
        // Negative counts are clamped, so -3 shows "0人" with the disabled look.
        if (count < 0) {
            count = 0;
        }
        tv_selected_count.setText(count + "人");

        // The button gets its enabled colours only when at least one person is selected.
        setSubmmitEnable(count > 0);
    }

    /**
     * 设置提交按钮的可用样式
     */
    public void setSubmmitEnable(boolean enable) {
        // Only the colours change; the view's enabled state is left as it is.
        tv_finish.setTextColor(enable ? getResources().getColor(R.color.white) : getResources().getColor(R.color.common_color_3));
        tv_finish.setBackgroundColor(enable ? Color.parseColor("#1B68B7") : getResources().getColor(R.color.common_color_36));
    }
}
