/*
 * Subclass of MultipleTabNewsBean that adds nothing but a fixed item type of 1.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

public class TabNewsStyleNoImageBean extends MultipleTabNewsBean {

    @Override
    public int getItemType() {
        return 1;
    }

}
