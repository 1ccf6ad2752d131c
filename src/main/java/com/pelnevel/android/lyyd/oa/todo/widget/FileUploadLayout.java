/*
 * Wraps a FormAttachmentWidget that draws the entity's attachments, plus a button that opens a
 * system file picker. The entity stored by init is shared: the picker callback appends a path to
 * its fieldValue and redraws the list, and getData returns that same object. isModified, isValid
 * and getEmptyMessage all answer from the attachment widget.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.AttachmentItemListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;

/**
 * 附件上传字段：the field's attachments (FormAttachmentWidget: the existing files, then the local
 * ones in fieldValue) and, in the editable display unless the field is read-only, a button that picks a local file and
 * appends its path to fieldValue ("a/x.doc,b/y.pdf"), which the submit bundle turns into files.
 */
public class FileUploadLayout<T extends FormEntity> extends BaseFormWidget<T> {

    private LinearLayout contentLayout;
    private TextView uploadButton;

    private FormAttachmentWidget<T> attachmentWidget;

    public FileUploadLayout(Context context, ViewGroup parent
            , AttachmentItemListener<TodoDetail.BpmAttachListBean> listener) {
        // contentLayout and uploadButton are assigned only in bindViews, so the next lines rely on
        // the views being bound by the time the super constructor returns.
        super(context, parent);
        attachmentWidget = new FormAttachmentWidget<>(context, contentLayout, listener);
        contentLayout.addView(attachmentWidget.getView());
        // 选择本地文件（ACTION_GET_CONTENT），结果经由所在页面的onActivityResult分发回来
        final ActivityResultLauncher<String> picker = ((ComponentActivity) context).getActivityResultRegistry()
                .register("FileUploadLayout" + System.identityHashCode(this), new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        String path = FileUtils.getPathFromUri(FileUploadLayout.this.context, uri);
                        if (entity != null && !TextUtils.isEmpty(path)) {
                            entity.fieldValue = TextUtils.isEmpty(entity.fieldValue) ? path : entity.fieldValue + "," + path;
                            // Redrawing from the same entity makes the newly picked local file
                            // appear in the list at once.
                            attachmentWidget.setEntity(entity);
                        }
                    }
                });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.launch("*/*");
            }
        });
    }

    @Override
    public boolean init(T data) {
        // Stores the entity that the picker callback appends to; nothing is drawn here, and the
        // result is always true.
        this.entity = data;
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_fileupload_layout, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        contentLayout = (LinearLayout) view.findViewById(R.id.upload_content);
        uploadButton = (TextView) view.findViewById(R.id.btn_upload);
    }

    @Override
    protected void showReadOnly(T data) {
        attachmentWidget.setEntity(data);
        uploadButton.setVisibility(View.GONE);
    }

    @Override
    protected void showEditable(T data) {
        attachmentWidget.setEntity(data);
        // The button shows only while the field is not read-only, even in the editable display.
        uploadButton.setVisibility(isReadOnly() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void showRequiredState(T data) {

    }

    @Override
    public boolean isModified() {
        return attachmentWidget.isModified();
    }

    @Override
    public boolean isValid() {
        // Validity is the same test as isModified, which the attachment widget answers.
        return isModified();
    }

    @Override
    public String getEmptyMessage() {
        return attachmentWidget.getEmptyMessage();
    }

    @Override
    public T getData() {
        return entity;
    }
}
