/*
 * Builds the fullest outside-person row on top of the name-and-phone row. init() chains up, so the
 * inputs appear as name, TEL, then E-mail. isDataLegal() runs the inherited name and phone checks
 * before requiring a non-empty mail that StringUtils.isEmail accepts. The first failing field gets
 * focus, and the fields after it are not checked.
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

/**
 * 有姓名、手机、邮箱
 */
public class OutsidePersonNSMItemView extends OutsidePersonNSItemView { //由于需要姓名手机,所以子类不用重写getNameString
                                                                          //getPhoneString和其对应的代码,只需要重写调整后的布局即可

    private AppCompatEditText et_mail;

    public OutsidePersonNSMItemView(@NonNull Context context) {
        super(context);
    }

    public OutsidePersonNSMItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    String getMailString() {
        return getEditViewString(et_mail);
    }

    @Override
    void init() {
        super.init();
        et_mail = addInputView("E-mail", false);
        et_mail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    boolean isDataLegal() {
        // This covers both the name and the phone checks, because the parent itself chains to the
        // name-only row.
        if (!super.isDataLegal()) {
            return false;
        }
        String mail = getMailString();
        if (TextUtils.isEmpty(mail)) {
            showEmptyToast();
            et_mail.requestFocus();
            return false;
        }
        if (!StringUtils.isEmail(mail)) {
            et_mail.requestFocus();
            showToast("外部人员邮箱格式不对");
            return false;
        }
        return true;
    }
}
