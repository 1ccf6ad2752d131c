/*
 * Base popup that keeps the context and sets shared behaviour: it takes focus, closes on a touch
 * outside, and has a fully transparent background.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：可获得焦点，点击外部关闭
 */
public abstract class AbstractBasePopup extends PopupWindow {
    protected Context mContext;

    public AbstractBasePopup(Context context) {
        super(context);
        mContext = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
