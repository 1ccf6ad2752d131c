/*
 * Marks a tab-news entry with the fixed item type 1, the code a multi-item adapter reads to choose
 * its layout.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MultipleTabNewsBean;

public class TabNewsStyleNoImageBean extends MultipleTabNewsBean {
    @Override
    public int getItemType() {
        return 1;
    }
}
