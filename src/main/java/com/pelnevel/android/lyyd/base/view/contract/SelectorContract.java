/*
 * Commands a selector page takes: reload, check or uncheck all, and submit.
 */
package com.pelnevel.android.lyyd.base.view.contract;

/**
 * 选择器页面：由选择器Activity调用
 */
public interface SelectorContract {

    void reload();

    void selectAll(boolean isChecked);

    void submit();
}
