/*
 * Builds a WatermarkDrawable from the text, color and rotation, first converting the text size
 * from sp to pixels through DensityUtil2 with the given context.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.WatermarkDrawable;

/**
 * 创建文字水印
 */
public class WatermarkFactory {

    /**
     * @param textSizeSp 文字大小(sp)
     * @param rotation   旋转角度
     */
    public static WatermarkDrawable createWatermarkDrawable(Context context, String text, int color, float textSizeSp, float rotation) {
        return new WatermarkDrawable(text, color, DensityUtil2.sp2px(context, textSizeSp), rotation);
    }
}
