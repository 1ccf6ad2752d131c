/*
 * A confirm/cancel dialog base class. createContentView inflates the tip layout, keeps the text
 * view that shows the message, makes cancel dismiss the dialog and hands confirm to the subclass's
 * onConfirm. setContent writes into the view kept there.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 提示框：一段提示，取消关闭，确定交给子类
 */
public abstract class TipsDialog extends AbstractBaseDialog {
    private TextView contentView;

    public TipsDialog(Context context) {
        super(context);
    }

    public abstract void onConfirm();

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        contentView = view.findViewById(R.id.tvTitle);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog, so a subclass that wants it closed must
                // call dismiss inside onConfirm.
                onConfirm();
            }
        });
        return view;
    }

    /**
     * Requires createContentView to have run first, because contentView is assigned only there.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }
}
