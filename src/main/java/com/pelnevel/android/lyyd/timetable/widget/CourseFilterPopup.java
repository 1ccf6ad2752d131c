/*
 * Full-screen popup whose radio group picks between all periods and free periods for filtering
 * courses. The constructor inflates the layout, checks the all-periods button by default and
 * installs the popup as its own touch interceptor. A finger lifted below the content panel calls
 * dismiss, and each call to dismiss reports the checked button to the listener as 0 or 1 before
 * the base class closes the popup.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBasePopup;
import com.pelnevel.android.lyyd.timetable.R;

/**
 * 添加课程时课程过滤弹出列表
 */

public class CourseFilterPopup extends AbstractBasePopup implements View.OnTouchListener {
    private RadioGroup courseTimeGroup;
    private View contentView;
    private OnFilterSelectedListener filterListener;

    public CourseFilterPopup(Context context, OnFilterSelectedListener filterListener) {
        super(context);
        this.filterListener = filterListener;
        initView();
    }

    private void initView() {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popup_add_course_filter, null);
        contentView = parent.getChildAt(0);
        // The all-periods button starts checked, so dismiss reports 0 even if the user never
        // touches the group.
        courseTimeGroup = (RadioGroup) parent.findViewById(R.id.popup_add_course_filter_rg_course_time);
        ((RadioButton) parent.findViewById(R.id.popup_add_course_filter_rg_all_course_period)).setChecked(true);
        setContentView(parent);
        // Both sizes match the parent, so touches below the panel still reach this popup's
        // interceptor.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(this);
        courseTimeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

    /**
     * 提交选择的课程过滤时段
     */
    @Override
    public void dismiss() {
        if (filterListener != null) {
            // If no button is checked, neither branch matches and the listener is not called; a
            // null listener skips reporting but still dismisses.
            if (courseTimeGroup.getCheckedRadioButtonId() == R.id.popup_add_course_filter_rg_free_course_period) {
                filterListener.onPeriodSelected(1);
            } else if (courseTimeGroup.getCheckedRadioButtonId() == R.id.popup_add_course_filter_rg_all_course_period) {
                filterListener.onPeriodSelected(0);
            }
        }
        super.dismiss();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // getY is relative to the popup root, the same parent that contentView's bottom is
        // measured in. A lift below the panel dismisses and consumes the event; any other touch
        // returns false.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP &&
                motionEvent.getY() > contentView.getBottom()) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * 课程过滤时段选择接口
     */
    public interface OnFilterSelectedListener {
        /**
         * 当过滤时段被选择时回调
         *
         * @param period 0:全部时间（默认）；1:空闲时间
         */
        void onPeriodSelected(int period);
    }
}
