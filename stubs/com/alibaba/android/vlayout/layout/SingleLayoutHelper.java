// Stand-in for alibaba vlayout: a section of one full-width item.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends BaseLayoutHelper {
}
