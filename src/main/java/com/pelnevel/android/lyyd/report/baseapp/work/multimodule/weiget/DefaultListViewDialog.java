/*
 * Provides a list-only dialog type whose protected constructor passes null to its parent, so only
 * subclasses or same-package code can create it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog.AbstractOnlyListViewDialog;

/**
 * desc:
 * 默认列表弹框类
 */

public class DefaultListViewDialog extends AbstractOnlyListViewDialog {

    protected DefaultListViewDialog() {
        super(null);
    }
}
