/*
 * Binds the attachment rows of a notification detail list, each row showing the attachment's name.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.AttachmentBean;

public class UnifyNotificationDetailAttachmentAdapter extends MAdapter<AttachmentBean> {
    Context context;

    public UnifyNotificationDetailAttachmentAdapter(Context context){
        super(R.layout.mobile_campus_view_unify_notification_detail_attachment_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentBean item) {
        // A null or empty name falls back to the generic label 附件.
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getAttachmentName()) ? "附件" : item.getAttachmentName());
        // Registers the row layout as a child click target, so taps reach the adapter's item-child
        // click listener and not a per-row handler.
        helper.addOnClickListener(R.id.llLayout);
    }
}
