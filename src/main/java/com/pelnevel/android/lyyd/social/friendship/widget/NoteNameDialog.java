/*
 * Cancel/confirm dialog that lets the user type a note name of at most five characters, prefilled
 * with the current one. The constructor builds a grey hint line and a single-line edit box laid
 * out below it, then asks for the soft keyboard after a delay. On confirm, the trimmed text and
 * the dialog itself are handed to the NoteNameListener.
 */
package com.pelnevel.android.lyyd.social.friendship.widget;

import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentCancelSureDialog;
import com.pelnevel.android.lyyd.social.R;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：输入备注名称的对话框
 */
public class NoteNameDialog extends AbstractCustomContentCancelSureDialog {

    // 原始的备注名
    private String originalName;

    // 编辑框
    private EditText nameEdit;

    // 提示的文本控件
    private TextView hintView;

    // 监听器
    private NoteNameListener listener;

    /**
     * setupViews must run before the timer is scheduled, because the timer task reads nameEdit.
     */
    public NoteNameDialog(Context context, String originalName, NoteNameListener listener) {
        super(context);
        this.originalName = originalName;
        this.listener = listener;
        setupViews();

        // A one-shot Timer task runs on the timer's own thread 500 ms later and asks the input
        // method manager to show the keyboard for nameEdit.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) nameEdit.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEdit, 0);
            }

        }, 500);
    }

    /**
     * 加载视图
     */
    private void setupViews() {
        setTitle(context.getString(R.string.add_note_name));

        int margin = context.getResources().getDimensionPixelOffset(R.dimen.px_to_dip_20);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewParams.setMargins(margin, 0, margin, 0);
        hintView = new TextView(context);
        hintView.setLayoutParams(viewParams);
        // The hint needs a view id so the edit box can be laid out BELOW it; the current time cast
        // to int serves as that id.
        hintView.setId((int) System.currentTimeMillis());
        hintView.setTextAppearance(context, R.style.SmallText_Grey);
        hintView.setText(context.getString(R.string.modify_note_name_tips));
        addContentView(hintView);

        viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.BELOW, hintView.getId());
        // The top margin is doubled to separate the box from the hint; if the dimension were 20
        // px, that gives 40 px above and 20 px left, right and below.
        viewParams.setMargins(margin, margin * 2, margin, margin);
        nameEdit = new EditText(context);
        // The length filter also applies to the setText call below, so an originalName longer than
        // five characters is cut to its first five.
        nameEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});    // 限定长度为5
        nameEdit.setLayoutParams(viewParams);
        nameEdit.setSingleLine(true);

        //通过反射修改光标颜色
        try {
            // mCursorDrawableRes is a private TextView field reached by reflection to set a custom
            // cursor drawable; if it is missing or inaccessible, the exception is swallowed and
            // the default cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            //此处的R.drawable.edit_cursor 是自定义颜色的光标
            field.set(nameEdit, R.drawable.edit_cursor);
        } catch (Exception ignored) {

        }

        nameEdit.setTextAppearance(context, R.style.MediumText_Black);
        // A null original name is treated as empty.
        nameEdit.setText(originalName == null ? "" : originalName);
        // Puts the caret after the prefilled text so typing appends to it.
        nameEdit.setSelection(nameEdit.getText().length());
        nameEdit.setBackgroundResource(R.drawable.input_bg_and);
        addContentView(nameEdit);

    }

    @Override
    public void onSure() {
        // Because the text is trimmed, input of only spaces reaches the listener as an empty
        // string.
        String input = nameEdit.getText().toString().trim();    // 本次修改的备注名
        // With no listener, confirming has no effect in this method.
        if (listener != null) {
            listener.onConfirm(input, this);
        }
    }

}
