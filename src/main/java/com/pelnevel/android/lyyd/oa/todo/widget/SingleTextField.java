/*
 * Form widget for one line of text, with an EditText for input, a TextView for read-only display,
 * and a required mark driven by fieldNullable. init adjusts input limits for a few known fields,
 * and showEditable or showReadOnly swaps which view is visible and fills it. isValid checks the
 * trimmed text, and getData copies the raw text back into fieldValue. An optional RadioBoxLayout
 * makes the text required whenever it has a selection.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.filter.NoSpaceInputFilter;

/**
 * 单行文本输入
 */
public class SingleTextField<T extends FormEntity> extends BaseFormWidget<T> {

    private TextView nameView;
    private EditText editText;
    private TextView showView;
    private TextView tagView;
    /**
     * Optional; it stays null unless setRadioBoxLayout is called, and once set, its selection
     * makes the text mandatory.
     */
    private RadioBoxLayout radioBoxLayout;

    public SingleTextField(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public String getEmptyMessage() {
        // Text that is non-empty here but failed validation is whitespace only, e.g. "  ", so the
        // message asks for content other than spaces; a truly empty box asks the user to fill in
        // the named field.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            return "请填写除空格以外的有效内容";
        }
        return "请填写" + entity.fieldScreenName;
    }

    @Override
    public boolean init(T entity) {
        this.entity = entity;
        //标题输入内容不限制字数
        if (!TextUtils.isEmpty(entity.fieldName) && "subject".equals(entity.fieldName.toLowerCase())) {
            // setFilters replaces the whole filter list, so any length limit from the layout is
            // dropped, allowing up to 9999 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(9999)};
            editText.setFilters(filters);
        } else if ("置顶天数".equals(entity.fieldScreenName)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{
                    new NoSpaceInputFilter(),
                    new InputFilter.LengthFilter(2)
            });
        }
        return true;
    }

    @Override
    public boolean isValid() {
        // A selected radio option makes blank text invalid before the nullable or read-only flags
        // are consulted.
        if (radioBoxLayout != null) {
            if (radioBoxLayout.hasSelection()) {
                //拥有选项框且选中
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return false;
                }
            }
        }
        if (entity == null) return true;
        if ("true".equals(entity.fieldNullable)) {
            return true;
        } else {
            //判断是否只读，只读不需要检验必填，直接返回true
            if (isReadOnly()) return true;
            // Trimming makes whitespace-only input count as empty.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public T getData() {
        if (entity != null) {
            // Submits the raw text without trimming. Read-only or hidden edit text keeps the
            // original value.
            if (editText.getVisibility() == View.VISIBLE && !"true".equals(entity.fieldReadOnly)) {
                entity.fieldValue = editText.getText().toString();
            }
            return entity;
        }
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_singletext, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        nameView = (TextView) view.findViewById(R.id.text_name);
        editText = (EditText) view.findViewById(R.id.text_editcontent);
        showView = (TextView) view.findViewById(R.id.text_showcontent);
        tagView = (TextView) view.findViewById(R.id.text_tag);
    }

    @Override
    protected void showRequiredState(T data) {

    }

    @Override
    protected void showReadOnly(T data) {
        editText.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(data.fieldScreenName);
        if (TextUtils.isEmpty(data.fieldValue)) {
            // Shows "---" for an empty value; the placeholder lives only in showView.
            showView.setText("---");
        } else {
            showView.setText(data.fieldValue);
        }
    }

    @Override
    protected void showEditable(T data) {
        editText.setVisibility(View.VISIBLE);
        showView.setVisibility(View.GONE);
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(data.fieldScreenName);
        // The field-level read-only flag keeps the EditText visible but unfocusable, and shows
        // "---" when the value is empty.
        if ("true".equals(data.fieldReadOnly)) {
            //只读处理
            if (TextUtils.isEmpty(data.fieldValue)) {
                editText.setText("---");
            } else {
                editText.setText(data.fieldValue);
            }
            // Without focus the user cannot edit the value; getData keeps the original value.
            editText.setFocusable(false);
        } else {
            // An empty value leaves any text already in the box in place rather than clearing it.
            if (!TextUtils.isEmpty(data.fieldValue)) {
                editText.setText(data.fieldValue);
            }
        }
        String textRemark = data.fieldRemark;
        // Falls back to a hint built from the field name when no remark is given.
        if (TextUtils.isEmpty(textRemark)) {
            editText.setHint("请输入" + data.fieldScreenName + "...");
        } else {
            editText.setHint(textRemark);
        }
    }

    /**
     * Call this before validation so that the radio rule in isValid takes effect.
     */
    public void setRadioBoxLayout(RadioBoxLayout radioBoxLayout) {
        this.radioBoxLayout = radioBoxLayout;
    }
}
