/*
 * Turns long presses in the to-do list into a delete confirmation, but only on tabs whose type is
 * "6". The dialog gets a DeleteConfirmListener that carries this listener, the pressed item and
 * its position, and the delete callback later reaches the fragment through these.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

class ItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    final UnifyTodoFragment fragment;

    ItemLongClickListener(UnifyTodoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if ("6".equals(fragment.tabBean.getTabType())) {
            UnifyTodoBean bean = fragment.todoAdapter.getData().get(position);
            PopupHelper.showConfirm(fragment.getContext(), "删除确认", "确认要删除该草稿吗？", "取消", "确认", 0, 0, 0
                    , R.color.color_base, true
                    , false, true, new DeleteConfirmListener(this, bean, position));
        }
        // Returns true on every tab, so the long press is consumed even when no dialog is shown.
        return true;
    }

}
