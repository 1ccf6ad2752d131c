/*
 * A TextView subclass that adds only the two standard constructors, so emoji display as ordinary
 * Unicode text.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示含表情（Unicode emoji）文字的TextView
 */
@SuppressLint("AppCompatCustomView")
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
