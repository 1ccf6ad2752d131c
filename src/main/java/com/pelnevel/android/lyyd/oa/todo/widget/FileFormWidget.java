/*
 * Reuses FileUploadLayout unchanged, except that the read-only display takes the editable path.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.AttachmentItemListener;

/**
 * 待办详情的附件字段：the same field as FileUploadLayout; the listener opens an attachment tapped.
 */
public class FileFormWidget<T extends FormEntity> extends FileUploadLayout<T> {

    public FileFormWidget(Context context, ViewGroup parent
            , AttachmentItemListener<TodoDetail.BpmAttachListBean> listener) {
        super(context, parent, listener);
    }

    @Override
    protected void showReadOnly(T data) {
        // showEditable still hides the upload button when isReadOnly() is true, so a read-only
        // field shows only its attachment list.
        showEditable(data); // 待办详情以setEntity显示，附件随办理提交：仍可添加附件
    }
}
