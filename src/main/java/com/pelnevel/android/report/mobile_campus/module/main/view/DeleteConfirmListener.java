package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

/**
 * Holds the draft and its position from the long press so the delete callback can remove the
 * matching row. Built either from the to-do list (ItemLongClickListener) or from the search list
 * (LongClickListener); the other one is null.
 */
class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {

    final ItemLongClickListener longClickListener;
    final LongClickListener lc;
    final UnifyTodoBean bean;
    final int position;

    DeleteConfirmListener(ItemLongClickListener longClickListener, UnifyTodoBean bean, int position) {
        this.longClickListener = longClickListener;
        this.lc = null;
        this.bean = bean;
        this.position = position;
    }

    DeleteConfirmListener(LongClickListener lc, UnifyTodoBean bean, int position) {
        this.longClickListener = null;
        this.lc = lc;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        if (lc != null) {
            // The dialog is passed along so the callback can close it after the request finishes.
            lc.fragment.presenter.deleteDrafts(bean.getFlowId(),
                    new DeleteCallback(this, String.class, dialog));
            return;
        }
        // The delete request uses the draft's flow id; the dialog is passed on so it can be
        // dismissed when the request finishes.
        longClickListener.fragment.presenter.deleteDrafts(bean.getFlowId(), new DeleteTodoCallback(this, String.class, dialog));
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
    }
}
