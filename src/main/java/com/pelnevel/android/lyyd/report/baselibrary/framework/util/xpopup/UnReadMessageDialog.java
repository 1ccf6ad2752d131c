/*
 * Centered XPopup showing an unread count with a close button and a message button. count and
 * force are read once in onCreate, so they must be set before creation. The listener is read at
 * tap time.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 未读消息提醒弹窗：显示未读条数；强制时不显示关闭按钮
 */
public class UnReadMessageDialog extends CenterPopupView {
    /**
     * Shown as plain digits, and as 0 if never set.
     */
    private int count;
    private boolean force;
    private OnMessageClickListener listener;

    public interface OnMessageClickListener {
        void onMessageClick(UnReadMessageDialog dialog);
    }

    public UnReadMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_unread_message;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tvCount)).setText(String.valueOf(count));
        // The left button closes the dialog. When force is true it is GONE, so no close button
        // shows.
        View close = findViewById(R.id.tvLeftBtn);
        close.setVisibility(force ? GONE : VISIBLE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvRightBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message tap doesn't dismiss; the listener handles what follows.
                if (listener != null) {
                    listener.onMessageClick(UnReadMessageDialog.this);
                }
            }
        });
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setOnMClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }
}
