/*
 * Extends the name-only row with an E-mail input. init() runs the parent setup first, so the name
 * input comes before the mail input. isDataLegal() checks the name through the parent, then
 * requires a non-empty mail that StringUtils.isEmail accepts.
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
 * 有姓名、邮箱
 */
public class OutsidePersonNMItemView extends OutsidePersonNItemView {  //由于需要姓名,所以子类不用重写getNameString()和其对应的代码,只需要重写调整后的布局即可

    private AppCompatEditText et_mail;

    public OutsidePersonNMItemView(@NonNull Context context) {
        super(context);
    }

    public OutsidePersonNMItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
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
        // If the name check fails, its own toast and focus are kept and the mail is not examined.
        if (!super.isDataLegal()) {
            return false;
        }
        String mail = getMailString();
        if (TextUtils.isEmpty(mail)) {
            showEmptyToast();
            et_mail.requestFocus();
            return false;
        }
        // Empty and badly formed mail take different paths: empty uses the shared empty toast,
        // while a malformed address gets a message saying the outside person's mail format is
        // wrong.
        if (!StringUtils.isEmail(mail)) {
            et_mail.requestFocus();
            ToastUtil.showMsgIfTopActivity(getContext(), "外部人员邮箱格式不对");
            return false;
        }
        return true;
    }
}
