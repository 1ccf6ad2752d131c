package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

/**
 * Runs the draft delete once the user confirms, using the flow id of the bean that was
 * long-pressed.
 */
class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {

    final LongClickListener lc;
    final UnifyTodoBean bean;
    final int position;

    DeleteConfirmListener(LongClickListener lc, UnifyTodoBean bean, int position) {
        this.lc = lc;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // The dialog is passed along so the callback can close it after the request finishes.
        lc.fragment.presenter.deleteDrafts(bean.getFlowId(),
                new DeleteCallback(this, String.class, dialog));
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {

    }
}
