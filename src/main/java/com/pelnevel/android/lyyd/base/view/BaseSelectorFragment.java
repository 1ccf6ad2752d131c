/*
 * Gives selector fragments one way to report selection. notifySelectionChanged passes the count
 * and check-all state to the SelectorCallback stored by setSelectorController, and does nothing
 * until one is stored.
 */
package com.pelnevel.android.lyyd.base.view;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.view.contract.SelectionListener;
import com.pelnevel.android.lyyd.base.view.contract.SelectorCallback;
import com.pelnevel.android.lyyd.base.view.contract.SelectorContract;

/**
 * 选择器基类：将选中人数与全选状态通知给选择器控制器
 */
public abstract class BaseSelectorFragment extends BaseFragmentEx implements SelectorContract {
    private SelectorCallback selectorController;
    protected SelectionListener selectorCallback;

    /**
     * 通知选择器更新
     */
    protected void notifySelectionChanged(int size, boolean isCheckAll) {
        if (selectorController != null) {
            selectorController.updateCount(size);
            selectorController.onCheckAllChanged(this, isCheckAll);
        }
    }

    protected void setSelectorController(SelectorCallback selectorController) {
        this.selectorController = selectorController;
    }

    protected void setCheckAll(boolean isCheckAll) {
        // Unlike notifySelectionChanged, this has no null check, so setSelectorController must
        // have been called first; the flag is passed to setSubmitEnabled.
        selectorController.setSubmitEnabled(isCheckAll);
    }
}
