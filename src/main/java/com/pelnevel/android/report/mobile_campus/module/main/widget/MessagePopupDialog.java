/*
 * Shows an attached popup with up to three message actions (mark all read, delete all, batch
 * delete) and forwards each tap to an OnMessagePopupActionListener. setDatas stores three string
 * flags, onCreate looks up the views and applies the flags through handleViewsVisible, and
 * show(int) shows the popup and then sets visibility again for the caller's context. An item is
 * shown only when its flag equals "1"; any other value, including null, hides it. setDatas
 * therefore has to run before the popup is first created for onCreate to see the flags.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 消息操作弹窗
 *
 * @ClassName MessagePopupDialog
 */
public class MessagePopupDialog extends AttachPopupView {

    Context mContext;
    TextView tvAllRead;
    TextView tvAllDelete;
    TextView tvBatchDelete;
    View vSanJiaoXing;
    View vLine1;
    View vLine2;

    /**
     * Flags for the three actions; only the exact string "1" enables an item, so null or "0" hides
     * it.
     */
    String all_messages_read, all_messages_delete, batch_messages_delete;

    public MessagePopupDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public void setDatas(String all_messages_read, String all_messages_delete, String batch_messages_delete) {
        this.all_messages_read = all_messages_read;
        this.all_messages_delete = all_messages_delete;
        this.batch_messages_delete = batch_messages_delete;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_message_popup_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The lookups must finish before handleViewsVisible and the click listeners below use
        // these fields.
        vSanJiaoXing = findViewById(R.id.vSanJiaoXing);
        tvAllRead = findViewById(R.id.tvAllRead);
        vLine1 = findViewById(R.id.vLine1);
        vLine2 = findViewById(R.id.vLine2);
        tvAllDelete = findViewById(R.id.tvAllDelete);
        tvBatchDelete = findViewById(R.id.tvBatchDelete);

        handleViewsVisible();

        // 一键已读
        tvAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onMClickListener != null) {
                    onMClickListener.onReadAllClick();
                }
            }
        });

        // 一键删除
        tvAllDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMClickListener != null) {
                    onMClickListener.onDeleteAllClick();
                }
            }
        });

        // 批量删除
        tvBatchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMClickListener != null) {
                    onMClickListener.onBatchDeleteClick();
                }
            }
        });
    }

    /**
     * 根据参数设置各项的显示与否
     */
    private void handleViewsVisible() {
        // 一键已读
        if ("1".equals(all_messages_read)) {
            // Each divider follows the item above it: vLine1 goes with read-all and vLine2 with
            // delete-all, and batch delete is last, so it has no divider of its own.
            tvAllRead.setVisibility(View.VISIBLE);
            vLine1.setVisibility(View.VISIBLE);
        }else{
            tvAllRead.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
        }
        // 一键删除
        if ("1".equals(all_messages_delete)) {
            tvAllDelete.setVisibility(View.VISIBLE);
            vLine2.setVisibility(View.VISIBLE);
        }else{
            tvAllDelete.setVisibility(View.GONE);
            vLine2.setVisibility(View.GONE);
        }
        // 批量删除
        if ("1".equals(batch_messages_delete)) {
            tvBatchDelete.setVisibility(View.VISIBLE);
        }else{
            tvBatchDelete.setVisibility(View.GONE);
        }
    }

    public void show(int from) {
        // Visibility is changed after show(), so the changes below replace what onCreate set. With
        // from == 1 and read-all enabled, the read-all item and its divider are hidden anyway, and
        // the triangle vSanJiaoXing is also hidden when neither delete item is enabled.
        show();
        if (from == 1 && "1".equals(all_messages_read)) {
            tvAllRead.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
            if ("1".equals(all_messages_delete) || "1".equals(batch_messages_delete)) {

            }else {
                vSanJiaoXing.setVisibility(View.GONE);
            }
        } else {
            // Any other from value restores the flag-driven visibility, e.g. flags "1","0","0"
            // show read-all and vLine1 only; the triangle is hidden only when all three flags are
            // off.
            handleViewsVisible();
            if ("1".equals(all_messages_read) || "1".equals(all_messages_delete) || "1".equals(batch_messages_delete)) {

            }else {
                vSanJiaoXing.setVisibility(View.GONE);
            }
        }
    }

    OnMessagePopupActionListener onMClickListener;
    public void setOnMClickListener(OnMessagePopupActionListener onMClickListener) {
        this.onMClickListener = onMClickListener;
    }
    public interface OnMessagePopupActionListener{
        void onReadAllClick();

        void onDeleteAllClick();

        void onBatchDeleteClick();
    }
}
