/*
 * A news row carrying a list of image URLs. It reports item type 4, unlike the single-image rows,
 * which report 2 and 3.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.util.List;

public class TabNewsStyle2MoreImageBean extends MultipleTabNewsBean {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
