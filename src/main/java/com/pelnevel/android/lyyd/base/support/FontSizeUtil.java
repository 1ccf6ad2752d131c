/*
 * Holds the current font scale level in a static field, loaded from HabitPrefs once when the class
 * loads, and maps levels 1 to 5 to scale factors. setFontScaleLevel updates the field and the
 * preference together, so later reads in this process see the new level without reloading. Levels
 * outside 1 to 5 scale like level 2.
 */
package com.pelnevel.android.lyyd.base.support;

import com.pelnevel.android.lyyd.base.prefs.HabitPrefs;

/**
 * 应用字号工具类
 */

public class FontSizeUtil {

    private static int fontScaleLevel;

    static {
        fontScaleLevel = HabitPrefs.getHabitInt("currentUserFontScale");
    }

    public static float getFontScale() {
        return scaleForLevel(fontScaleLevel);
    }

    public static int getDefaultScaleLevel() {
        // Level 4 maps to 1.35; it is not what unknown levels fall back to, which is 1.05.
        return 4;
    }

    public static float scaleForLevel(int level) {
        switch (level) {
            case 1:
                return 0.9f;
            case 3:
                return 1.25f;
            case 4:
                return 1.35f;
            case 5:
                return 1.5f;
            case 2:
                return 1.05f;
            default:
                // Any other level, such as 0 or 6, gives 1.05, the same as level 2.
                return 1.05f;
        }
    }

    public static int getFontScaleLevel() {
        return fontScaleLevel;
    }

    public static int getMaxScaleLevel() {
        return 5;
    }

    /**
     * 宫格列数：最大字号时4列，否则5列
     */
    public static int getGridColumnCount() {
        // Level 5 or above gives 4 columns, e.g. level 5 gives 4 and level 4 gives 5.
        return fontScaleLevel >= getMaxScaleLevel() ? 4 : 5;
    }

    public static void setFontScaleLevel(int level) {
        fontScaleLevel = level;
        HabitPrefs.setHabitInt("currentUserFontScale", level);
    }
}
