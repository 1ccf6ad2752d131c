// Stand-in for alibaba vlayout: a section of full-width rows with a divider gap between them.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {
    public void setDividerHeight(int dividerHeight) {
        vGap = dividerHeight;
    }
}
