package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

/**
 * Holds the draft and its position from the long press so the delete callback can remove the
 * matching row.
 */
class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {

    final ItemLongClickListener longClickListener;
    final UnifyTodoBean bean;
    final int position;

    DeleteConfirmListener(ItemLongClickListener longClickListener, UnifyTodoBean bean, int position) {
        this.longClickListener = longClickListener;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // The delete request uses the draft's flow id; the dialog is passed on so it can be
        // dismissed when the request finishes.
        longClickListener.fragment.presenter.deleteDrafts(bean.getFlowId(), new DeleteTodoCallback(this, String.class, dialog));
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
    }
}
