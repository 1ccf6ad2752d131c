package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

/**
 * Gives the timetable screens a light grey banner noting that timetable data follows the academic
 * office's records.
 */
public abstract class BaseTimetableBTActivity extends BaseActivityEx {

    @Override
    public String getBannerColor() {
        return "#f2f2f2";
    }

    @Override
    public String getBannerText() {
        return "*课表数据以教务单位提供为准";
    }

}
