/*
 * Read-only form field that lists a form entity's attachments. It merges the entity's existing
 * fileList with local file paths taken from the comma-separated fieldValue, and shows each as a
 * clickable row with a file-type icon. When there are none, it shows a "---" placeholder and hides
 * the divider. init always returns true, so setEntity always reaches showReadOnly, which stores
 * the entity that isModified and getEmptyMessage later read.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.AttachmentItemListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FormAttachmentWidget<T extends FormEntity> extends BaseFormWidget<T> {

    private Context context;

    private TextView nameView;
    private View divider;
    private LinearLayout contentLayout;

    /**
     * Typed on BpmAttachListBean whatever T is, because every row is built from that bean type.
     */
    private AttachmentItemListener<TodoDetail.BpmAttachListBean> listener;

    TextView tagView; //是否必填

    public FormAttachmentWidget(Context context, ViewGroup parent
            , AttachmentItemListener<TodoDetail.BpmAttachListBean> listener) {
        super(context, parent);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Always true, so both entry points proceed for any data; setEntity with null data fails in
     * showReadOnly when it reads fieldScreenName.
     */
    @Override
    public boolean init(T data) {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, so the root returned here is the view bindViews searches.
        return inflater.inflate(R.layout.mobile_campus_oa_widget_attachment_layout2, parent, false);
    }
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        nameView = (TextView) view.findViewById(R.id.attachment_name);
        divider = view.findViewById(R.id.vLine);
        contentLayout = (LinearLayout) view.findViewById(R.id.attachment_content2);

        tagView = (TextView) view.findViewById(R.id.text_tag);
    }

    @Override
    protected void showReadOnly(T data) {
        this.entity = data;
        // Clearing first makes repeated setEntity calls replace the rows instead of appending to
        // them.
        contentLayout.removeAllViews();
        nameView.setText(data.fieldScreenName);

        // The tag is hidden only for the exact string "true"; any other value, null included,
        // shows it.
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }

        // Server-side entries come first, followed by paths parsed from fieldValue.
        List<TodoDetail.BpmAttachListBean> attachments = new ArrayList<>();
        //set exist file list
        if (this.entity.fileList != null) {
            attachments.addAll(this.entity.fileList);
        }

        //set new file list
        String fieldValue = data.fieldValue;
        if (!TextUtils.isEmpty(fieldValue)) {
            // "/sdcard/a.jpg,/sdcard/b.pdf" yields two beans named "a.jpg" and "b.pdf". An empty
            // middle entry, as in "x,,y", still yields a bean with an empty URL and name, while
            // trailing empty entries are dropped by split.
            String[] fileList = fieldValue.split(",");
            if (fileList != null && fileList.length > 0) {
                for (String files : fileList) {
                    TodoDetail.BpmAttachListBean entity = new TodoDetail.BpmAttachListBean();
                    entity.downloadUrl = files;
                    entity.realFileName = extractFileName(files);
                    // Only the entries built from fieldValue get setLocal(true); those from
                    // fileList are added as they are.
                    entity.setLocal(true);
                    attachments.add(entity);
                }
            }
        }

        if (attachments.size() > 0) {
            for (final TodoDetail.BpmAttachListBean attachment : attachments) {
                addAttachmentView(attachment);
            }
        } else {
            // A null attachment becomes a non-clickable "---" row.
            addAttachmentView(null);
            divider.setVisibility(View.GONE);
        }

    }

    /**
     * With a null attachment, the row keeps the default text color and gets no icon or click
     * handler.
     */
    private void addAttachmentView(final TodoDetail.BpmAttachListBean attachment) {
        TextView textView = new TextView(context);
        textView.setTextSize(16f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtil2.dip2px(context, 8));
        textView.setLayoutParams(params);
        if (attachment != null) {
            textView.setTextColor(context.getResources().getColor(R.color.mobile_campus_primary_color_default));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onAttachmentSelected(attachment);
                }
            });
            Drawable fileIcon = getFileIcon(attachment.realFileName);
            // Bounds must be set because setCompoundDrawables does not size the drawable itself.
            fileIcon.setBounds(0, 0, fileIcon.getIntrinsicWidth(), fileIcon.getIntrinsicHeight());
            textView.setCompoundDrawables(fileIcon, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtil2.dip2px(context, 4));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            String fileSize = TextUtils.isEmpty(attachment.fileSize) ? "" : " " + attachment.fileSize;
            textView.setText(attachment.realFileName + fileSize);
        } else {
            textView.setText("---");
        }
        contentLayout.addView(textView);
    }

    /**
     * Returns the text after the last separator, "/" on Android, so "/storage/x/report.pdf" gives
     * "report.pdf". A path with no separator gives "", which leads to the default icon and a row
     * whose name is empty.
     */
    private String extractFileName(String filePath) {
        String separator = File.separator;
        return filePath.contains(separator) ? filePath.substring(filePath.lastIndexOf(separator) + 1) : "";
    }

    /**
     * Same extension-to-icon mapping as in AttachmentListLayout: the name is lowercased, the
     * extension must follow a dot at the end, and anything unmatched, empty or null gets the
     * default icon.
     */
    public Drawable getFileIcon(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_moren);
        }

        fileName = fileName.toLowerCase();
        if (fileName.matches("^.*?\\.(doc|docx)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_word);
        } else if (fileName.matches("^.*?\\.(jpg|jpeg|bmp|gif|png)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_pic);
        } else if (fileName.matches("^.*?\\.(ppt|pptx)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_ppt);
        } else if (fileName.matches("^.*?\\.(pdf)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_pdf);
        } else if (fileName.matches("^.*?\\.(mp3)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_music);
        } else if (fileName.matches("^.*?\\.(zip|rar)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_zip);
        } else if (fileName.matches("^.*?\\.(txt)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_text);
        } else if (fileName.matches("^.*?\\.(xls|xlsx)$")) {
            return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_excel);
        }

        return context.getResources().getDrawable(R.mipmap.mobile_campus_oa_moren);
    }

    @Override
    public boolean isModified() {
        // Extends the base rule so that a field with no fieldValue still counts as filled when
        // fileList holds at least one entry.
        boolean isModified = entity == null || "true".equals(entity.fieldNullable)
                || isReadOnly() || !TextUtils.isEmpty(entity.fieldValue)
                || (entity.fileList != null && entity.fileList.size() > 0);
        return isModified;
    }

    @Override
    public String getEmptyMessage() {
        // Needs entity set by showReadOnly, since the field label is inserted into the prompt.
        return "请选择" + entity.fieldScreenName + "附件";
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public T getData() {
        return null;
    }

    @Override
    protected void showRequiredState(T data) {

    }

    @Override
    protected void showEditable(T data) {

    }

}
