package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

/**
 * Returns the raw value 1, not a named constant.
 */
public class TabNewsStyleNoImageBean extends MultipleTabNewsBean {
    @Override
    public int getItemType() {
        return 1;
    }
}
