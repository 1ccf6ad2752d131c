/*
 * Lets a selector page report its selected count, the submit button state and check-all changes,
 * naming the page that changed.
 */
package com.pelnevel.android.lyyd.base.view.contract;

import com.pelnevel.android.lyyd.base.view.BaseSelectorFragment;

/**
 * 选择器控制器：更新底部选中人数、提交按钮与全选状态
 */
public interface SelectorCallback {

    void updateCount(int count);

    void setSubmitEnabled(boolean isEnabled);

    void onCheckAllChanged(BaseSelectorFragment checkAllSource, boolean isAllCheck);
}
