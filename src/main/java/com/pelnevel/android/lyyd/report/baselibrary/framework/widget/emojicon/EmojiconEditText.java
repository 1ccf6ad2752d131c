/*
 * An EditText subclass with a single constructor and no behavior of its own, so emoji are edited
 * as ordinary text.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可输入表情（Unicode emoji）的EditText
 */
@SuppressLint("AppCompatCustomView")
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
