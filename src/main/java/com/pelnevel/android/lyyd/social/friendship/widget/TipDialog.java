/*
 * Confirm/cancel dialog that shows a centred grey message under the tips title. Confirming
 * notifies the optional ConfirmListener and then dismisses the dialog.
 */
package com.pelnevel.android.lyyd.social.friendship.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.social.R;

/**
 * 功能：提示的对话框
 */
public class TipDialog extends AbstractCustomContentSureCancelDialog {

    private ConfirmListener listener;
    private TextView tipView;   // 提示的文本控件

    /**
     * The listener is stored before setupContent runs and may be null.
     */
    public TipDialog(Context context, String tips, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        setupContent(tips);
    }

    /**
     * 建立内容对象
     * @param tips 提示
     */
    private void setupContent(String tips) {
        setTitle(context.getString(R.string.tips));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.px_to_dip_20);
        tipView = new TextView(context);
        tipView.setLayoutParams(params);
        // Padding rather than margin insets the text inside a full-width view; no top padding is
        // added, so the text sits right under the title.
        tipView.setPadding(margin, 0, margin, margin);
        tipView.setGravity(Gravity.CENTER);
        tipView.setId((int) System.currentTimeMillis());
        tipView.setTextAppearance(context, R.style.MediumText_Grey);
        tipView.setText(tips);

        addContentView(tipView);
    }

    @Override
    public void onSure() {
        // A null listener is skipped, but the dialog still closes; when a listener is set, it runs
        // before dismiss.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
