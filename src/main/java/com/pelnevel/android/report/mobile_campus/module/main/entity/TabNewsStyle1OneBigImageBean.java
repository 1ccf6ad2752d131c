/*
 * A news row with one image URL. It reports item type 2, which tells it apart from the sibling row
 * classes that report 3 and 4.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

public class TabNewsStyle1OneBigImageBean extends MultipleTabNewsBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
