/*
 * Base for form field widgets that bind a FormEntity. attachEntity and setEntity both run init
 * first, then showRequiredState, then the editable or read-only rendering that subclasses supply.
 * isModified gives a default rule for whether the field is filled in enough.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public abstract class BaseFormWidget<T extends FormEntity> extends BaseItemView
        implements FormWidget<T> {

    /**
     * Not assigned here; subclasses store the bound entity, and isModified and isReadOnly read it.
     */
    protected T entity;

    public BaseFormWidget(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Both entry points are gated by init. attachEntity finishes with showEditable, and setEntity
     * finishes with showReadOnly.
     */
    @Override
    public void attachEntity(T data) {
        if (init(data)) {
            showRequiredState(data);
            showEditable(data);
        }
    }

    @Override
    public void setEntity(T data) {
        if (init(data)) {
            showRequiredState(data);
            showReadOnly(data);
        }
    }

    @Override
    public boolean isModified() {
        // True when nothing is bound, the field is nullable, read-only, or has a value. For
        // example, fieldNullable "false", fieldReadOnly null and fieldValue "" give false.
        return entity == null || "true".equals(entity.fieldNullable)
                || isReadOnly() || !TextUtils.isEmpty(entity.fieldValue);
    }

    protected boolean isReadOnly() {
        // Needs a bound entity. Only the exact lowercase string "true" counts, so "TRUE" or null
        // reads as editable.
        return "true".equals(entity.fieldReadOnly);
    }

    protected abstract void showRequiredState(T data);

    protected abstract void showReadOnly(T data); // 此方法在setEntity中被回调

    protected abstract void showEditable(T data);

}
