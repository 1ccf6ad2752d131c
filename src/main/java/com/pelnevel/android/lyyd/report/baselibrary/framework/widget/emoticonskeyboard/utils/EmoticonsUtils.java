/*
 * Supplies the emoticon list for the keyboard grid.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板的表情集合
 */
public class EmoticonsUtils {

    public static List<String> getBuilder(Context context) {
        return defaultBuilder(context);
    }

    /**
     * 默认表情：U+1F600 起的常用表情
     */
    public static List<String> defaultBuilder(Context context) {
        List<String> emoticons = new ArrayList<>();
        // The range is inclusive, giving 80 code points; toChars turns each into a surrogate-pair
        // string.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emoticons.add(new String(Character.toChars(codePoint)));
        }
        return emoticons;
    }
}
