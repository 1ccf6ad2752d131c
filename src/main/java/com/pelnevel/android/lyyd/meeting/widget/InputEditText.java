/*
 * An edit text that removes itself from its parent when it loses focus while empty, so a blank
 * entry disappears once the user moves on. Focus is cleared before removal, and at that point the
 * parent must be a ViewGroup.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

public class InputEditText extends AppCompatEditText {
    public InputEditText(Context context) {
        super(context);
        init();
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && TextUtils.isEmpty(getText())) {
                    clearFocus();
                    ((ViewGroup) getParent()).removeView(InputEditText.this);
                }
            }
        });
    }
}
