/*
 * Handles the server reply to a draft deletion started from the to-do list. onFinish closes the
 * confirm dialog, a failure is shown as a message, and a success removes the row at the stored
 * position and reloads when the list has become empty.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;

class DeleteTodoCallback extends ObjectResponseHandler<String> {

    final DeleteConfirmListener confirmListener;
    final ConfirmDialog dialog;

    DeleteTodoCallback(DeleteConfirmListener confirmListener, Class<String> tClass, ConfirmDialog dialog) {
        super(tClass);
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onFinish(Object extra) {
        dialog.dismiss();
    }

    @Override
    public void onError(String errorCode, String errorMessage, String errorDetail, Object extra) {
        confirmListener.longClickListener.fragment.showMessage(errorMessage);
    }

    @Override
    public void onSuccess(String code, String message, String object, String data, Object extra) {
        // Uses the position captured at long-press time, so it removes whatever row sits there
        // now; a list left empty triggers a fresh load with the loading dialog.
        confirmListener.longClickListener.fragment.todoAdapter.remove(confirmListener.position);
        if (confirmListener.longClickListener.fragment.todoAdapter.getData().size() == 0)
            confirmListener.longClickListener.fragment.loadData(true);
        confirmListener.longClickListener.fragment.showMessage("删除成功");
    }
}
