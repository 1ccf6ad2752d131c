/*
 * Base for the home-screen list items. It implements MultiItemEntity, whose getItemType a
 * multi-item adapter calls to choose a layout, and declares the type codes that subclasses return.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Abstract and without getItemType, so each concrete subclass must supply it, returning one of
 * these constants.
 */
public abstract class MultipleHomeBean implements MultiItemEntity, INotProguard {
    /**
     * The 18 codes cover every integer from 1 to 18 exactly once, so no two item kinds share a
     * value.
     */
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_COMMON_APP = 5;
    public static final int TYPE_COMMON_OFFICE = 7;
    public static final int TYPE_COURSE = 8;
    public static final int TYPE_EXAMINATION = 9;
    public static final int TYPE_FUNCTION_QUICK_ENTER_STYLE_BIG = 12;
    public static final int TYPE_FUNCTION_QUICK_ENTER_STYLE_SMALL = 13;
    public static final int TYPE_FUNCTION_QUICK_ENTER_WITH_DISCRIPTION = 10;
    public static final int TYPE_GAO_PIN_APP = 14;
    public static final int TYPE_LINE_VIEW = 1;
    public static final int TYPE_MODULE_DISPLAY = 15;
    public static final int TYPE_MORE_TAB_WEBVIEW = 18;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_NEWS_WITH_WEBVIEW = 3;
    public static final int TYPE_NOTIFICATION_MESSAGE = 6;
    public static final int TYPE_SCHEDULE = 16;
    public static final int TYPE_UNIFY_NOTIFICATION = 17;
    public static final int TYPE_UNIFY_TODO = 11;
}
