/*
 * Handles the reply to a delete request made from a confirm dialog. On success it removes the row
 * at the listener's position from the fragment's adapter. On error it shows the error text, and
 * when the request finishes it closes the dialog.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;

class DeleteCallback extends ObjectResponseHandler<String> {
    final DeleteConfirmListener cl;
    final ConfirmDialog dialog;

    DeleteCallback(DeleteConfirmListener cl, Class<String> cls, ConfirmDialog dialog) {
        super(cls);
        this.cl = cl;
        this.dialog = dialog;
    }

    @Override
    public void onFinish(Object hint) {
        dialog.dismiss();
    }

    @Override
    public void onError(String cls, String error, String path, Object hint) {
        cl.lc.fragment.showMessage(error);
    }

    @Override
    public void onSuccess(String cls, String path, String result, String data, Object hint) {
        cl.lc.fragment.adapter.remove(cl.position);
        // If removing that row left the adapter empty, the list is fetched again with
        // loadTodoList(true), and the success message is still shown afterwards.
        if (cl.lc.fragment.adapter.getData().size() == 0) {
            cl.lc.fragment.loadTodoList(true);
        }
        cl.lc.fragment.showMessage("删除成功");
    }
}
