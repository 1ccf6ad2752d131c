/*
 * A compound FrameLayout that inflates the reading summary header. setData shows a state, a count
 * and an optional date. setStateData then makes the extra state row visible and fills in the
 * overdue and price text. The two setters work independently, and the state row stays hidden until
 * setStateData is called.
 */
package com.pelnevel.android.report.mobile_campus.reading.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.reading.R;

public class MobileCampusReadingTopView extends FrameLayout {
    private TextView tvState, tvNum, tvDate;
    private LinearLayout layoutState;
    private TextView tvOverdue, tvPrice;

    public MobileCampusReadingTopView(@NonNull Context context) {
        super(context);
        init();
    }

    public MobileCampusReadingTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_reading_view_top, this, true);
        tvState = findViewById(R.id.tvState);
        tvNum = findViewById(R.id.tvNum);
        tvDate = findViewById(R.id.tvDate);
        layoutState = findViewById(R.id.layoutState);
        tvOverdue = findViewById(R.id.tvOverdue);
        tvPrice = findViewById(R.id.tvPrice);
    }

    public void setData(String state, String num, String date) {
        tvState.setText(state);
        tvNum.setText(num);
        // An empty or null date leaves the text the date view already shows.
        if (!TextUtils.isEmpty(date)) tvDate.setText(date);
    }

    public void setStateData(String overdue, String price) {
        // Once shown, the row is never hidden again by this class, even if later data has no
        // overdue details.
        layoutState.setVisibility(View.VISIBLE);
        tvOverdue.setText(overdue);
        tvPrice.setText(price);
    }
}
