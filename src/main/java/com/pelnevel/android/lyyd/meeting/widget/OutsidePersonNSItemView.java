/*
 * Extends the name-only row with a TEL input on the phone keypad. init() runs the parent setup
 * first, so the name input comes before the phone input, and getPhoneString() reads the new input.
 * isDataLegal() checks the name first, then requires a non-empty phone that StringUtils.isPhone
 * accepts.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

/**
 * 有姓名、手机
 */
public class OutsidePersonNSItemView extends OutsidePersonNItemView {
    //由于需要姓名,所以子类不用重写getNameString()和其对应的代码,只需要调整重新的布局即可

    private AppCompatEditText et_phone;

    public OutsidePersonNSItemView(@NonNull Context context) {
        super(context);
    }

    public OutsidePersonNSItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String getPhoneString() {
        return getEditViewString(et_phone);
    }

    @Override
    void init() {
        super.init();
        et_phone = addInputView("TEL", false);
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    boolean isDataLegal() {
        // A failed name check ends validation here and leaves focus on the name input.
        if (!super.isDataLegal()) {
            return false;
        }
        String phone = getPhoneString();
        if (TextUtils.isEmpty(phone)) {
            showEmptyToast();
            et_phone.requestFocus();
            return false;
        }
        // A non-empty but malformed phone gets its own format message instead of the empty-field
        // toast.
        if (!StringUtils.isPhone(phone)) {
            et_phone.requestFocus();
            ToastUtil.showMsgIfTopActivity(getContext(),"外部人员手机格式不对");
            return false;
        }
        return true;
    }
}
