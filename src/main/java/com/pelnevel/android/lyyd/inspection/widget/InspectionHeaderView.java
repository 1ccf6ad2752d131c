/*
 * A list header with an editable title field, a checkbox that switches the field between locked
 * and editing, and a tappable select text. Checking the box unlocks the field, seeds it from its
 * hint when empty, focuses it and shows the keyboard. Unchecking locks it again, hides the
 * keyboard, stores the text on the checkbox and calls the caller's listener. That same listener
 * also receives taps on the select text, so it must tell the two views apart.
 */
package com.pelnevel.android.lyyd.inspection.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class InspectionHeaderView extends BaseItemView {

    private CheckBox checkBox;
    private EditText inputEdit;
    private TextView selectText;

    public InspectionHeaderView(Context c, ViewGroup rootView) {
        super(c, rootView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup rootView) {
        return inflater.inflate(R.layout.inspection_view_header, rootView, false);
    }

    @Override
    protected void bindViews(View view) {
        checkBox = (CheckBox) view.findViewById(R.id.tvUpdate);
        inputEdit = (EditText) view.findViewById(R.id.tvTitle);
        selectText = (TextView) view.findViewById(R.id.tvSelect);
        // The keyboard shows a send action; setInputKeyListener lets callers react to key events
        // in the field.
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
    }

    public String getInputText() {
        return inputEdit.getText().toString();
    }

    /**
     * The hint is cleared so it cannot show if the text is later emptied.
     */
    public void setInputText(String text) {
        inputEdit.setText(text);
        inputEdit.setHint("");
    }

    public void setSelectText(String text) {
        selectText.setText(text);
    }

    /**
     * One listener serves two views: it receives the select text on a tap, or the checkbox,
     * carrying its tag, when editing ends.
     */
    public void setActionListener(final View.OnClickListener listener) {
        selectText.setOnClickListener(listener);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkBox.setText("保存");

                    // An empty field takes its hint as starting text, so the user edits the shown
                    // value rather than retyping it.
                    if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                        inputEdit.setText(inputEdit.getHint().toString());
                    }
                    inputEdit.setHint("");

                    inputEdit.setFocusableInTouchMode(true);
                    inputEdit.setFocusable(true);
                    // Selecting all on focus lets the first keystroke replace the whole title.
                    inputEdit.setSelectAllOnFocus(true);
                    inputEdit.requestFocus();
                    UiUtils.showSoftKeyboard(v.getContext(), inputEdit);
                } else {
                    checkBox.setText("修改");
                    // Making the field non-focusable locks it until the box is checked again.
                    inputEdit.setFocusableInTouchMode(false);
                    inputEdit.setFocusable(false);
                    inputEdit.setSelectAllOnFocus(false);
                    UiUtils.hideSoftKeyboardForView(v.getContext(), inputEdit);
                    // the edited text is passed to the listener as the view's tag
                    v.setTag(inputEdit.getText().toString());
                    listener.onClick(v);
                }
            }
        });
    }

    public void setInputKeyListener(View.OnKeyListener listener) {
        inputEdit.setOnKeyListener(listener);
    }
}
