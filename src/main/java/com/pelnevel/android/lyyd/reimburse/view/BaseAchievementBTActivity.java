/*
 * Gives achievement screens one shared banner: a fixed notice string on a light grey background
 * color.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public abstract class BaseAchievementBTActivity extends BaseActivityEx {
    @Override
    public String getBannerText() {
        return "科研数据以科研单位提供为准";
    }

    @Override
    public String getBannerColor() {
        return "#f2f2f2";
    }
}
