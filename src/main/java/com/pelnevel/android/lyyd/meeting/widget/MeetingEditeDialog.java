/*
 * Shows a one-field text input dialog with a title and a confirm button, built on
 * AbstractBaseDialog with R.style.BaseDialog and 0.8f. The caller sets the title, hint and
 * starting text through the setters and registers a ConfirmCallback. When confirm is tapped,
 * validate gets the raw text first; only if it passes does confirm get the trimmed text, and then
 * the dialog closes. With no callback set, the confirm button just closes the dialog.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class MeetingEditeDialog extends AbstractBaseDialog {

    private TextView confirmView;
    private EditText inputEdit;
    private TextView titleView;

    private ConfirmCallback callback;

    public MeetingEditeDialog(Context context) {
        super(context, R.style.BaseDialog, 0.8f);
        initViews();
    }

    private void initViews() {
        inputEdit = (EditText) findViewById(R.id.ed);
        confirmView = (TextView) findViewById(R.id.tvConfirm);
        titleView = (TextView) findViewById(R.id.tvTitle);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // validate sees the untrimmed text but confirm receives the trimmed text, so "
                    // ab " is checked as it is and delivered as "ab". A false result leaves the
                    // dialog open so the user can correct the input.
                    if (callback.validate(inputEdit.getText().toString())) {
                        callback.confirm(inputEdit.getText().toString().trim());
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        return inflater.inflate(R.layout.mobile_campus_meeting_edite, null);
    }

    public void setInputText(String inputText) {
        inputEdit.setText(inputText);
        // Puts the cursor after the last character, for example at index 3 for "abc", so typing
        // continues at the end.
        inputEdit.setSelection(inputEdit.getText().length());
    }

    public void setInputHint(String hint) {
        inputEdit.setHint(hint);
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void setTitleText(String title){
        titleView.setText(title);
    }

    public interface ConfirmCallback {
        void confirm(String value);

        boolean validate(String value);
    }
}
