/*
 * Shows a list of attachments as clickable text rows inside an inflated container, each row with a
 * file-type icon, the file name and an optional size. bindViews looks up the content container in
 * the view that createView returns, setAttachments copies the given list, and addAttachmentView
 * then builds one row per entry. Tapping a row hands that row's attachment to the listener given
 * at construction, if there is one.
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
import com.pelnevel.android.lyyd.oa.todo.entity.base.AttachmentEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.AttachmentItemListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListLayout<T extends AttachmentEntity> extends BaseItemView {

    /**
     * Kept for building row views and for loading colors, dimensions and drawables.
     */
    private Context context;

    private TextView nameView;
    private LinearLayout contentLayout;

    /**
     * Internal copy of the last list given to setAttachments, so later changes to the caller's
     * list do not reach it.
     */
    private List<T> attachments = new ArrayList<>();

    /**
     * May be null; each row's click handler checks for null before calling it.
     */
    private AttachmentItemListener<T> listener;

    public AttachmentListLayout(Context context, ViewGroup parent, AttachmentItemListener<T> listener) {
        super(context, parent);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, the layout is added to parent as its last child. That child is
        // returned, so bindViews looks the ids up within this instance's own layout.
        inflater.inflate(R.layout.mobile_campus_oa_widget_attachment_layout, parent, true);
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        nameView = (TextView) view.findViewById(R.id.attachment_name);
        contentLayout = (LinearLayout) view.findViewById(R.id.attachment_content);
    }

    /**
     * Builds one row: primary-colored 16sp text, the file-type icon at the left with 4dp padding,
     * vertically centered, and an 8dp bottom margin that spaces it from the next row. It then
     * appends the row to contentLayout.
     */
    private void addAttachmentView(final T attachment) {
        TextView textView = new TextView(context);
        textView.setTextSize(16f);
        textView.setTextColor(context.getResources().getColor(R.color.mobile_campus_primary_color_default));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment is captured by the anonymous listener, so each row reports its
                // own entry.
                if(listener != null)
                    listener.onAttachmentSelected(attachment);
            }
        });
        Drawable fileIcon = getFileIcon(attachment.realFileName);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // intrinsic size here; unset bounds would leave the icon with no size.
        fileIcon.setBounds(0, 0, fileIcon.getIntrinsicWidth(), fileIcon.getIntrinsicHeight());
        textView.setCompoundDrawables(fileIcon, null, null, null);
        textView.setCompoundDrawablePadding(DensityUtil2.dip2px(context, 4));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // With fileSize "12KB" the text becomes "report.pdf 12KB"; with a null or empty size it is
        // just "report.pdf".
        String fileSize = TextUtils.isEmpty(attachment.fileSize) ? "" : " " + attachment.fileSize;
        textView.setText(attachment.realFileName + fileSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtil2.dip2px(context, 8));
        textView.setLayoutParams(params);
        contentLayout.addView(textView);
    }

    /**
     * Picks an icon from the name's extension after lowercasing, so "Report.DOCX" matches doc|docx
     * and gets the word icon. Each pattern needs a dot before the extension at the very end, so
     * "docx" alone or "a.pdf.bak" falls through to the default icon. An empty or null name also
     * gets the default icon.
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

    /**
     * The argument must not be null, since addAll dereferences it. An empty list adds no rows.
     */
    public void setAttachments(List<T> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        if (!this.attachments.isEmpty()) {
            for (final T attachment : this.attachments) {
                addAttachmentView(attachment);
            }
        }
    }

}
