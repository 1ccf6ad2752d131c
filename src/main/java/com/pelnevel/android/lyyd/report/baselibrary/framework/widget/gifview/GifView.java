/*
 * An ImageView subclass with only the two standard constructors, so it shows whatever drawable it
 * is given just as ImageView does.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.gifview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 加载框中的动图视图，播放其设置的动画图片
 */
@SuppressLint("AppCompatCustomView")
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
