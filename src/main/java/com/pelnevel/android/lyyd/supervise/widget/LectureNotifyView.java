/*
 * Collects a lecture date and reminder choice and decides whether the bottom button is enabled.
 * The constructor sets "no reminder" as the default. Radio changes and edits to the date text both
 * re-run setSubmitButtonEnable, which only touches the button while editable is true. Callers open
 * pickers through the click listeners. A picked reminder value can be stored in the reminder text
 * view's tag, and getSpecificTime prefers the tag over the text.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.supervise.R;

/**
 * 听课时间与提醒：听课日期、提醒方式（0 不提醒，1 指定时间提醒）及提醒时间，底部按钮
 */
public class LectureNotifyView extends LinearLayout {

    private TextView timeText;
    private RadioGroup notifyGroup;
    private View specificContainer;
    private TextView specificTimeText;
    private TextView button;
    /** 编辑中：只读时按钮仍可用（删除），提交按钮需填齐才可用 */
    private boolean editable = true;

    public LectureNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_layout_lecture_notify, this, true);
        timeText = (TextView) findViewById(R.id.supervise_attendance_time);
        notifyGroup = (RadioGroup) findViewById(R.id.supervise_notify);
        specificContainer = findViewById(R.id.supervise_notify_specific_container);
        specificTimeText = (TextView) findViewById(R.id.supervise_notify_specific_time);
        button = (TextView) findViewById(R.id.supervise_button);
        notifyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Showing the reminder-time row only for type 1 keeps a stale time hidden when
                // reminders are turned off.
                specificContainer.setVisibility(getNotifyType() == 1 ? VISIBLE : GONE);
                setSubmitButtonEnable();
            }
        });
        // Checking the default fires the listener above, which hides the time row and sets the
        // button's starting state.
        notifyGroup.check(R.id.supervise_notify_no);
    }

    public TextView getTimeTextView() {
        return timeText;
    }

    public TextView getNotifySpecificTextView() {
        return specificTimeText;
    }

    public int getNotifyType() {
        // Any checked button other than the specific-time one, or none checked, counts as 0.
        return notifyGroup.getCheckedRadioButtonId() == R.id.supervise_notify_specific ? 1 : 0;
    }

    /** 提醒时间 "yyyy-MM-dd HH:mm"（选择器放在 tag 中），不提醒时为空串 */
    public String getSpecificTime() {
        if (getNotifyType() != 1) {
            return "";
        }
        Object tag = specificTimeText.getTag();
        // The tag wins, so a formatted display text can differ from the value that is returned.
        return tag != null ? tag.toString() : specificTimeText.getText().toString();
    }

    public void setData(String listenTime, String remind, String remindTime) {
        timeText.setText(listenTime);
        specificTimeText.setText(remindTime);
        // Text and tag are set before the radio check so that the listener sees the new values.
        specificTimeText.setTag(remindTime);
        notifyGroup.check("1".equals(remind) ? R.id.supervise_notify_specific : R.id.supervise_notify_no);
    }

    public void setEdite(boolean editable) {
        this.editable = editable;
        // In read-only mode the button is forced on and left on, because setSubmitButtonEnable
        // skips disabled editing.
        if (!editable) button.setEnabled(true);
        timeText.setEnabled(editable);
        specificTimeText.setEnabled(editable);
        for (int i = 0; i < notifyGroup.getChildCount(); i++) {
            notifyGroup.getChildAt(i).setEnabled(editable);
        }
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setTimeListener(View.OnClickListener listener) {
        timeText.setOnClickListener(listener);
        // Each call adds another watcher, so calling this more than once re-runs the enable check
        // several times per edit.
        timeText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButtonEnable();
            }
        });
    }

    public void setNotifyTimeListener(View.OnClickListener listener) {
        specificTimeText.setOnClickListener(listener);
    }

    /** 提交按钮：已选听课日期，且不提醒或已选提醒时间 */
    public void setSubmitButtonEnable() {
        if (editable) {
            // Example: with a date chosen and reminder type 1 but an empty reminder time, the
            // button is disabled; switching to type 0 enables it.
            button.setEnabled(!TextUtils.isEmpty(timeText.getText())
                    && (getNotifyType() == 0 || !TextUtils.isEmpty(specificTimeText.getText())));
        }
    }
}
