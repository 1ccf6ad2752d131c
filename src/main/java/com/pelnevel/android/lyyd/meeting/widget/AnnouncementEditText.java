/*
 * An edit text that, on a touch-down while focusable, asks its parent chain not to intercept the
 * gesture, so a scrolling container does not take drags meant for this field; the event is then
 * dispatched as usual.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class AnnouncementEditText extends AppCompatEditText {
    public AnnouncementEditText(Context context) {
        super(context);
    }

    public AnnouncementEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isFocusable()) {
            // 按下时禁止父容器拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
