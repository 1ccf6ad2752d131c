/*
 * Dialog from the dialog_edit layout with a title, a text field, and cancel and confirm buttons.
 * Cancel dismisses. Confirm passes the trimmed text to the listener and leaves the dialog open, so
 * the listener must dismiss it, for example after checking the input.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 输入对话框：标题、输入框、取消与确定；确定时回调输入内容，由调用方决定何时关闭
 */
public class InputDialog extends AbstractBaseDialog {
    private TextView titleView;
    private EditText inputView;
    private InputConfirmListener listener;

    public interface InputConfirmListener {
        void onConfirm(InputDialog dialog, String content);
    }

    public InputDialog(Context context, InputConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit, null);
        titleView = view.findViewById(R.id.tvTitle);
        inputView = view.findViewById(R.id.etContent);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is trimmed, so a blank entry arrives as an empty string.
                    listener.onConfirm(InputDialog.this, inputView.getText().toString().trim());
                }
            }
        });
        return view;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setInputText(String text) {
        inputView.setText(text);
        // Puts the cursor after the new text.
        inputView.setSelection(inputView.getText().length());
    }

    public void setContent(String text) {
        setInputText(text);
    }
}
