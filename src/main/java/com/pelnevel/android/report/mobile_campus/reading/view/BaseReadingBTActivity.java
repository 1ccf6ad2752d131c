/*
 * Base screen for the reading pages, supplying a light grey banner color and a fixed banner text
 * about the library's book data.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public abstract class BaseReadingBTActivity extends BaseActivityEx {


    @Override
    public String getBannerColor() {
        return "#f2f2f2";
    }

    @Override
    public String getBannerText() {
        return "图书数据以图书馆提供为准";
    }
}
