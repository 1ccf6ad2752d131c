/*
 * Color helpers: they read color resources through the application context, and parse hex strings
 * from outside that may lack a leading '#'. They can also swap the alpha channel of a resource
 * color and tint a drawable resource with a color resource. colorWithAlpha and tintDrawable both
 * build on getColor.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * <p/>
 * 功能描述：颜色操作工具类
 */
public class ColorUtil {

    /**
     * 获取颜色值
     *
     * @param color 颜色值，必须是res/color文件下的颜色id
     * 
     * @return int
     */
    public static int getColor(@ColorRes int color) {
        // Resolves through the application context, so the application's theme, not an activity's,
        // applies to themed colors.
        return ContextCompat.getColor(BaselibarayApplication.getApplication(), color);
    }

    /**
     * 解析颜色字符串，考虑到服务器返回给的颜色不一定带"#"开头，所以对此判断增加处理。<br>
     *
     * @param hexColorStr 要解析的16进制颜色字符串，带"#"开头，如果不带即在前面加上“#”号，为空时按"#000000"处理。
     * 
     * @return int
     */
    public static int parseColorString(String hexColorStr) {
        // Both null and empty input are treated as opaque black.
        if (TextUtils.isEmpty(hexColorStr)) {
            hexColorStr = "#000000";
        }
        String colorStr = hexColorStr;
        if (!hexColorStr.startsWith("#")) {
            // For example, "ff0000" becomes "#ff0000"; Color.parseColor still throws
            // IllegalArgumentException for text that isn't a valid color.
            colorStr = "#" + colorStr;
        }
        return Color.parseColor(colorStr);
    }

    /**
     * 颜色转换颜色值，使有原颜色值不变，仅修改alpha值
     *
     * @param colorRes 想要转换的颜色用R.color.##
     * @param alpha 透明度值，0 至 1.0
     * 
     * @return
     */
    public static int colorWithAlpha(@ColorRes int colorRes, float alpha) {
        int color = ColorUtil.getColor(colorRes);
        // Alpha is scaled to 0..255 and clamped, so 0.5 gives 127, shifted to 0x7F000000, and
        // values below 0 or above 1 clamp to 0 or 255.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & color; // 去掉透明部分保留RGB
        // The alpha and RGB bits don't overlap, so this addition acts as a bitwise OR.
        return (a + rgb);
    }

    /**
     * 改变图片颜色
     */
    public static Drawable tintDrawable(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes){
        Drawable drawable = ContextCompat.getDrawable(context,drawableRes);
        // mutate() gives the drawable its own state, so the tint doesn't spread to other drawables
        // loaded from the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        ColorStateList colorStateList = ColorStateList.valueOf(getColor(colorRes));
        DrawableCompat.setTintList(wrappedDrawable,colorStateList);
        return wrappedDrawable;
    }
}
