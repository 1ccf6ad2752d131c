// Stand-in for alibaba vlayout: a section laid out in a fixed number of columns with gaps.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {
    private final int spanCount;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    protected int getSpanCount() {
        return spanCount;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }
}
