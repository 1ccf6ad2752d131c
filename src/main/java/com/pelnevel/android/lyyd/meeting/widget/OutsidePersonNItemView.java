/*
 * Supplies an outside-person entry row that collects only a name: init() adds a name input,
 * getNameString() reads it, the phone and mail getters return empty strings, and isDataLegal()
 * rejects an empty name. Subclasses chain onto init() and isDataLegal() to add more fields after
 * the name.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelnevel.android.lyyd.meeting.R;

/**
 * 只有 姓名
 */
public class OutsidePersonNItemView extends BaseOutsidePersonItemView {
    protected AppCompatEditText et_name;

    public OutsidePersonNItemView(@NonNull Context context) {
        super(context);
        // Both constructors set the same divider, drawn between child rows and after the last one
        // (SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END), so every subclass gets this look whichever
        // constructor is used.
        setDividerDrawable(getResources().getDrawable(R.drawable.mobile_campus_meeting_shape_vertical_divider));
        setShowDividers(SHOW_DIVIDER_END | SHOW_DIVIDER_MIDDLE);
    }

    public OutsidePersonNItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDividerDrawable(getResources().getDrawable(R.drawable.mobile_campus_meeting_shape_vertical_divider));
        setShowDividers(SHOW_DIVIDER_END | SHOW_DIVIDER_MIDDLE);
    }

    @Override
    String getNameString() {
        return getEditViewString(et_name);
    }

    @Override
    String getPhoneString() {
        return "";
    }

    @Override
    String getMailString() {
        return "";
    }

    @Override
    void init() {
        et_name = addInputView("姓名", true);
    }

    @Override
    boolean isDataLegal() {
        String name = getNameString();
        // On an empty name the shared empty toast is shown and focus moves to the name input, so
        // the user lands on the field to fill.
        if (TextUtils.isEmpty(name)) {
            showEmptyToast();
            et_name.requestFocus();
            return false;
        }
        return true;
    }
}
