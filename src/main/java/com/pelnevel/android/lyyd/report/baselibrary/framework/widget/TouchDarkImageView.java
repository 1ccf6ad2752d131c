/*
 * ImageView that darkens while pressed: it applies a color filter on ACTION_DOWN and clears it on
 * ACTION_UP or ACTION_CANCEL, and still passes every event to ImageView's normal handling.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 按下时变暗的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class TouchDarkImageView extends ImageView {

    public TouchDarkImageView(Context context) {
        super(context);
    }

    public TouchDarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Black at alpha 80 of 255, composited with SRC_ATOP, so only the image's opaque
                // pixels are dimmed.
                setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
