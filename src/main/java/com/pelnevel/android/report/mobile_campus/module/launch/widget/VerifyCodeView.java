/*
 * A numeric edit field that caps input at a set length. After every text change it tells a
 * listener whether the length has reached that cap, passing the current text in both cases.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;

/**
 * 验证码输入框：最多输入 contentNumber 位数字，输满时回调 onInputComplete
 */
public class VerifyCodeView extends AppCompatEditText {
    /**
     * Defaults to 4. The constructor turns it into a length filter, and the watcher compares
     * against the current value on every change.
     */
    private int contentNumber = 4;
    private VerifyInputListener onInputListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML with this single length filter.
        setContentNumber(contentNumber);
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Complete only when the length equals the cap exactly. With a cap of 4, typing
                // the fourth digit fires onInputComplete, and deleting one digit then fires
                // onInputIncomplete. Without a listener, neither fires.
                if (s.length() == VerifyCodeView.this.contentNumber && onInputListener != null) {
                    onInputListener.onInputComplete(s.toString());
                } else if (onInputListener != null) {
                    onInputListener.onInputIncomplete(s.toString());
                }
            }
        });
    }

    public void setContentNumber(int contentNumber) {
        // Existing text is not filtered again or checked again, so no callback fires until the
        // next edit.
        this.contentNumber = contentNumber;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(contentNumber)});
    }

    public void setOnInputListener(VerifyInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
