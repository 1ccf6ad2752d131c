/*
 * Shows one labelled detail row. init() inflates the layout and finds the title and value texts.
 * setData() puts an icon and the title on the title text and the value on the value text.
 * enablePhoneLink() can turn the value into a dial link. The link reads the value text at click
 * time, so it can be enabled before or after setData().
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;

public class WeekPlanDetailItemView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvValue;

    public WeekPlanDetailItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 设置颜色状态管理类
     *
     * @param pressedColor 按下
     * @param selectedColor 选中
     * @param defaultColor 默认
     */
    private ColorStateList createColorStateList(int pressedColor, int selectedColor, int defaultColor) {
        final int[] colors = {pressedColor, selectedColor, defaultColor};
        final int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {}
        };
        return new ColorStateList(states, colors);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_view_weekplan_detail_item, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        tvValue = findViewById(R.id.tvValue);
    }

    public void enablePhoneLink() {
        tvValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is both tested and dialled, so a value of only spaces does
                // nothing and " 123 " opens the dialer with tel:123. ACTION_DIAL only fills in the
                // dialer and does not place the call.
                if (!TextUtils.isEmpty(tvValue.getText().toString().trim())) {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvValue.getText().toString().trim()));
                    getContext().startActivity(intent);
                }
            }
        });
        // The blue colour marks the value as tappable, and it stays applied even when the value is
        // empty.
        tvValue.setTextColor(getResources().getColor(R.color.ybg_blue));
    }

    public void setData(int drawableId, String title, String value) {
        // drawableId must name a drawable resource, or getDrawable throws
        // Resources.NotFoundException.
        Drawable d = getResources().getDrawable(drawableId);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        tvTitle.setText(title);
        tvValue.setText(value);
    }
}
