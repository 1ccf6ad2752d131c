/*
 * A form row with a title, a radio group built from a list of strings, a tappable time field that
 * opens a time-picker dialog, and a read-only text shown instead of the radios. setData builds the
 * radio buttons, and clicks are passed to the listener with their index. The caller must put an
 * Integer on this view's tag before showData or showEditData run, because both use it as the
 * chosen index. The time field keeps its display text and its parameter value apart, using its
 * text for one and its tag for the other. getTime returns the tag.
 */
package com.pelnevel.android.lyyd.meeting.widget;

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

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ExamTimeDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class AddScheduleSelectView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvShow;
    private RadioGroup rbGroup;
    /**
     * Replaced by setData. showData looks up labels here by index, so the order of this list must
     * match the order of the radio children.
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
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_view_add_schedule_select, this, true);
        rbGroup = findViewById(R.id.rbGroup);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        tvShow = findViewById(R.id.tvShow);

        tvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(v.getContext(), tvTime);
            }
        });
    }

    /**
     * If the field is empty, the dialog starts at the current time formatted with
     * DateUtil.minuteFormat; otherwise it starts at the field's current text. A pick writes the
     * display string as text and zDateParam as the tag, so the text and the tag can differ.
     */
    private void showDateDialog(Context context, TextView timeView) {
        String extraTag = TextUtils.isEmpty(timeView.getText().toString()) ?
            DateUtil.formatCurrentTime(DateUtil.minuteFormat) :
            timeView.getText().toString();
        ExamTimeDialog dialog = new ExamTimeDialog(context, extraTag, new ExamTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time, String zDateParam) {
                timeView.setText(time);
                timeView.setTag(zDateParam);
            }

        });
        dialog.show();
    }

    /**
     * Returns the index of the first checked child. If none is checked it also returns 0, which is
     * the same result as when the first item is checked.
     */
    public int getSelection() {
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            if (((RadioButton) rbGroup.getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the tag, not the visible text. It is null after hideTimeView or showTimeView until
     * the dialog or setTime fills it again.
     */
    public String getTime() {
        return (String) tvTime.getTag();
    }

    public void hideTimeView() {
        tvTime.setVisibility(View.GONE);
        tvTime.setTag(null);
    }

    public boolean isTimeEmpty() {
        return TextUtils.isEmpty(tvTime.getText().toString().trim());
    }

    /**
     * Adds buttons after any existing children and removes none. The index given to the listener
     * equals the child index only when the group started empty.
     */
    public void setData(String title, final List<String> items, int responseListPosition) {
        this.mItems = items;
        tvTitle.setText(title);
        tvShow.setVisibility(View.GONE);
        rbGroup.setVisibility(View.VISIBLE);

        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final String item = items.get(i);
            final int position = i;
            RadioButton rbItem = new RadioButton(context);
            // 以下两句结合实现自定义RadioButton小圆圈的ICON
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The empty StateListDrawable removes the default circle. The left compound drawable,
            // a checked-state selector, becomes the indicator instead.
            rbItem.setButtonDrawable(stateListDrawable); // 这里设置小圆点去掉
            Drawable drawable = context.getResources().getDrawable(R.drawable.mobile_campus_meeting_selector_schedule_checked);
            //设置选中图标的位置(左上右下)顺序
            rbItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            rbItem.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 12.0F));
            rbItem.setText(item);
            rbItem.setTextSize(16);
            rbItem.setTextColor(context.getResources().getColorStateList(R.color.mobile_campus_meeting_input_selector));
            rbItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectedListener != null) {
                        onSelectedListener.onItemSelected(item, position);
                    }
                }
            });

            // responseListPosition 为 0 时隐藏第二项
            if (i == 1 && responseListPosition == 0) {
                // The hidden button is still added, so child indices keep lining up with mItems
                // and with getSelection. For example, with responseListPosition 0, item 1 is
                // present but invisible.
                rbItem.setVisibility(View.GONE);
            }
            rbGroup.addView(rbItem);
        }
    }

    /**
     * Locks or unlocks the time field and every radio child together.
     */
    public void setEditeable(boolean editeable) {
        tvTime.setEnabled(editeable);
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            ((RadioButton) rbGroup.getChildAt(i)).setEnabled(editeable);
        }
    }

    public void setOnSelectedListener(OnItemSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * position must be a valid child index. getChildAt returns null outside the range, and the
     * cast then fails.
     */
    public void setSelect(int position) {
        ((RadioButton) rbGroup.getChildAt(position)).setChecked(true);
    }

    /**
     * Sets the same string as both text and tag, unlike the dialog path, which can store different
     * values in each.
     */
    public void setTime(String time) {
        tvTime.setText(time);
        tvTime.setTag(time);
    }

    public void showData() {
        tvShow.setVisibility(View.VISIBLE);
        rbGroup.setVisibility(View.GONE);
        int index = (int) getTag();
        // Index 2 stands for the time option. It shows getTime(), the stored tag value, and hides
        // the editable field; any other index shows the matching label from mItems.
        if (index == 2) {
            tvShow.setText(getTime());
            tvTime.setVisibility(View.GONE);
        } else {
            tvShow.setText(mItems.get(index));
        }
    }

    public void showEditData() {
        tvShow.setVisibility(View.GONE);
        rbGroup.setVisibility(View.VISIBLE);
        setSelect((Integer) getTag());

        // The tag is read before showTimeView clears it and is then written back. Reversing this
        // order would lose the stored time.
        String time = (String) tvTime.getTag();
        if ((int) getTag() == 2) {
            showTimeView();
            tvTime.setText(time);
            tvTime.setTag(time);
        }
    }

    /**
     * Clears both text and tag, so getTime returns null and isTimeEmpty returns true until a new
     * value is set.
     */
    public void showTimeView() {
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText("");
        tvTime.setTag(null);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item, int position);
    }
}
