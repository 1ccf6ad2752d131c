/*
 * Builds the bottom bar of the person selector: a check-all checkbox with a clickable label row, a
 * selected-count text that shares one click listener with its label, and a finish button. The
 * count drives how the finish button looks. setSelectedPeopleCount turns it on only for a positive
 * count, and init starts it off.
 */
package com.pelnevel.android.lyyd.base.selector.widget;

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
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ThrottledClickListener;

public class PersonSelectorBottomView extends FrameLayout {

    private TextView tv_selected_text;

    private TextView tv_selected_count;

    private CheckBox cb_check_all;

    private LinearLayout ll_check_all_text;

    private TextView tv_finish;

    public PersonSelectorBottomView(@NonNull Context context) {
        super(context);
        init();
    }

    public PersonSelectorBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is inflated with attach set to true, so the bar's views become children of
        // this FrameLayout and findViewById can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_base_selector_bottom_view, this, true);

        tv_selected_text = findViewById(R.id.tv_selected_text);

        tv_selected_count = findViewById(R.id.tv_selected_count);

        cb_check_all = findViewById(R.id.cb_check_all);

        ll_check_all_text = findViewById(R.id.ll_check_all_text);

        tv_finish = findViewById(R.id.tv_finish);

        setSubmitEnable(false);
    }

    public void setCheckAllListener(final CompoundButton.OnCheckedChangeListener listener) {
        // Only the label row gets a listener. Clicking it flips the checkbox and then reports the
        // new state, and the throttle drops repeat clicks within an interval of 400.
        ll_check_all_text.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                cb_check_all.setChecked(!cb_check_all.isChecked());
                listener.onCheckedChanged(cb_check_all, cb_check_all.isChecked());
            }
        }.setThrottleInterval(400));
    }

    /**
     * This sets the box without calling the check-all listener, because that listener is only
     * called from the row click.
     */
    public void setIsAllCheck(boolean checked) {
        cb_check_all.setChecked(checked);
    }

    public void setOnSubmitListener(OnClickListener listener) {
        tv_finish.setOnClickListener(listener);
    }

    public void setSearchSelectedListener(OnClickListener listener) {
        tv_selected_text.setOnClickListener(listener);
        tv_selected_count.setOnClickListener(listener);
    }

    public void setSelectedPeopleCount(int count) {
        // Negative counts show as zero. For example, -3 gives "0人" with finish off, and 2 gives
        // "2人" with finish on.
        if (count < 0) {
            count = 0;
        }

        tv_selected_count.setText(count + "人");

        setSubmitEnable(count > 0);
    }

    public void setSubmitEnable(boolean enable) {
        // Only colours change here; the finish click listener stays attached in both states.
        tv_finish.setTextColor(enable ? getResources().getColor(R.color.white) : getResources().getColor(R.color.common_color_3));

        tv_finish.setBackgroundColor(enable ? Color.parseColor("#1B68B7") : getResources().getColor(R.color.common_color_36));
    }

}
