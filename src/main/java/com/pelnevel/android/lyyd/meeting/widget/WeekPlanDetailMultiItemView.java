/*
 * Shows a detail row with an icon and title followed by one text line per value. setData() clears
 * the container first, so each call replaces the earlier values. It then builds a TextView for
 * each value with the same 16sp size, vertical centring, 12dp top and bottom padding and colour.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class WeekPlanDetailMultiItemView extends FrameLayout {

    private TextView tvTitle;
    private LinearLayout multi_container;

    public WeekPlanDetailMultiItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailMultiItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_view_weekplan_detail_multi_item, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        multi_container = findViewById(R.id.multi_container);
    }

    public void setData(int drawableId, String title, String... value) {
        multi_container.removeAllViews();
        Drawable d = getResources().getDrawable(drawableId);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        tvTitle.setText(title);
        // A null or empty value array still adds one blank text, so the value area stays visible.
        // Unlike the filled case, this blank text has no minimum height.
        if (value == null || value.length == 0) {

            TextView textView = new TextView(getContext());
            textView.setText("");
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtil2.dp2px(getContext(), 12);
            textView.setPadding(0, padding, 0, padding);
            textView.setTextColor(getResources().getColor(R.color.common_color_1));
            // Full width with wrapped height makes the text span the container and grow with its
            // content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            multi_container.addView(textView);
        } else {
            // Each value gets its own line, including null or empty strings, so three values give
            // three stacked TextViews.
            for (String text : value) {
                TextView textView = new TextView(getContext());
                textView.setText(text);
                textView.setTextSize(16);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                int padding = DensityUtil2.dp2px(getContext(), 12);
                textView.setPadding(0, padding, 0, padding);
                // Each filled line is at least 47dp tall, so short values still form evenly sized
                // rows.
                textView.setMinHeight(DensityUtil2.dp2px(getContext(), 47));
                textView.setTextColor(getResources().getColor(R.color.common_color_1));
                // Same sizing as the blank case: full container width, with height growing when
                // text wraps.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lp);
                multi_container.addView(textView);
            }
        }
    }
}
