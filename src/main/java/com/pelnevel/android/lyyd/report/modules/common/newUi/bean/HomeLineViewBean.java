/*
 * Home-screen spacer row of item type TYPE_LINE_VIEW, defined by a height and a colour. The only
 * constructor requires both, they are stored as plain ints, and setters can change them later.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

/**
 * @Topic 间距
 */
public class HomeLineViewBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_LINE_VIEW;
    }


    private int lineHeight;
    private int lineColor;

    public HomeLineViewBean(int lineHeight, int lineColor) {
        this.lineHeight = lineHeight;
        this.lineColor = lineColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }
}
