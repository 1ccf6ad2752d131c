/*
 * Shows one labelled choice as a row of radio buttons, with a time field for the option that
 * carries a time and a plain text line for display mode. setData builds the buttons and reports
 * taps to the OnItemSelectedListener, and the owner stores the chosen index in this view's tag.
 * showData turns that tag into read-only text and showEditData restores the radio state from it;
 * both treat index 2 as the option with a time. The time field keeps display text and, in its tag,
 * the value that getTime returns.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ExamTimeDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.schedule.R;

import java.util.ArrayList;
import java.util.List;

public class AddScheduleSelectView extends FrameLayout {
    private RadioGroup rbGroup;
    private TextView tvTitle;
    private TextView tvTime, tvShow;
    /**
     * Labels behind the buttons; showData looks one up by the tag index.
     */
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener onSelectedListener;

    public AddScheduleSelectView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddScheduleSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.mobile_campus_schedule_view_add_schedule_select, this, true);
        rbGroup = (RadioGroup) findViewById(R.id.rbGroup);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvShow = (TextView) findViewById(R.id.tvShow);
        tvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(v.getContext(), tvTime);
            }
        });
    }

    /**
     * Opens the picker at the field's current text, or at now when the field is empty. The display
     * time goes to the text and the database-format time goes to the tag.
     */
    private void showDateDialog(Context context, TextView view) {
        String nowTime = TextUtils.isEmpty(view.getText().toString())
                ?
                DateUtil.formatCurrentTime(DateUtil.minuteFormat)
                :
                view.getText().toString();
        new ExamTimeDialog(context, nowTime,
                new ExamTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String time, String dbTime) {
                        view.setText(time);
                        view.setTag(dbTime);
                    }
                }).show();
    }

    /**
     * Returns the index of the first checked button, or 0 when none is checked, which cannot be
     * told apart from the first option.
     */
    public int getSelection() {
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rbGroup.getChildAt(i);
            if (radioButton.isChecked()) {
                return i;
            }
        }
        return 0;
    }

    public String getTime() {
        return (String) tvTime.getTag();
    }

    /**
     * Clearing the tag makes getTime return null.
     */
    public void hideTimeView() {
        tvTime.setVisibility(GONE);
        tvTime.setTag(null);
    }


    public boolean isTimeEmpty() {
        return TextUtils.isEmpty(tvTime.getText().toString().trim());
    }

    /**
     * Appends one button per item without removing existing ones, so a second call adds a second
     * set. A hidden button is still added, so button indices keep matching positions in items.
     */
    public void setData(String title, List<String> items, int soureceType) {
        mItems = items;
        tvTitle.setText(title);
        tvShow.setVisibility(GONE);
        rbGroup.setVisibility(VISIBLE);
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(new StateListDrawable());
            Drawable drawable = context.getResources().getDrawable(R.drawable.mobile_campus_schedule_selector_schedule_checked);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            radioButton.setCompoundDrawablePadding(DensityUtil2.dp2px(context, 12.0F));
            radioButton.setText(item);
            radioButton.setTextSize(16.0F);
            radioButton.setTextColor(context.getResources().getColorStateList(R.color.mobile_campus_schedule_selector));
            final int distance = i;
            // Only user clicks report a choice; the setChecked call in setSelect does not trigger
            // this listener.
            radioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectedListener != null) {
                        onSelectedListener.onItemSelected(item, distance);
                    }
                }
            });
            // the second item is hidden for source type 0
            if (distance == 1 && soureceType == 0) {
                radioButton.setVisibility(GONE);
            }
            rbGroup.addView(radioButton);
        }
    }

    public void setEditeable(boolean editeable) {
        tvTime.setEnabled(editeable);
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rbGroup.getChildAt(i);
            radioButton.setEnabled(editeable);
        }
    }

    public void setOnSelectedListener(OnItemSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * The position must be an existing child index; otherwise getChildAt returns null and
     * setChecked throws.
     */
    public void setSelect(int postion) {
        RadioButton radioButton = (RadioButton) rbGroup.getChildAt(postion);
        radioButton.setChecked(true);
    }

    public void setTime(String time) {
        tvTime.setText(time);
        tvTime.setTag(time);
    }

    /**
     * Needs an Integer tag set by the owner. Index 2 shows the stored time and hides the time
     * field; any other index shows its label, so tag 0 shows the first item.
     */
    public void showData() {
        tvShow.setVisibility(VISIBLE);
        rbGroup.setVisibility(GONE);
        int distance = (Integer) getTag();
        if (distance == 2) {
            String time = getTime();
            tvShow.setText(time);
            tvTime.setVisibility(GONE);
        } else {
            tvShow.setText(mItems.get(distance));
        }
    }

    public void showEditData() {
        tvShow.setVisibility(GONE);
        rbGroup.setVisibility(VISIBLE);
        setSelect((Integer) getTag());
        // The saved time is read before showTimeView clears it, then written back, so a picked
        // time survives the switch to edit mode.
        String time = (String) tvTime.getTag();
        if ((Integer) getTag() == 2) {
            showTimeView();
            tvTime.setText(time);
            tvTime.setTag(time);
        }
    }

    /**
     * Each reveal starts blank, dropping any earlier time from both text and tag.
     */
    public void showTimeView() {
        tvTime.setVisibility(VISIBLE);
        tvTime.setText("");
        tvTime.setTag(null);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String title, int distance);
    }
}
