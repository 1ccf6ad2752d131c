package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public abstract class BaseFormWidget<T extends FormEntity> extends BaseItemView
        implements FormWidget<T> {

    protected T data;

    public BaseFormWidget(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Both entry points are gated by init. attachEntity finishes with showViews, and setEntity
     * finishes with updateViews.
     */
    @Override
    public void attachEntity(T data) {
        if (init(data)) {
            resetViews(data);
            showViews(data);
        }
    }

    @Override
    public void setEntity(T data) {
        if (init(data)) {
            resetViews(data);
            updateViews(data);
        }
    }

    /**
     * True when there is nothing left to require: no data, an optional or read-only field, or a
     * filled value. isReadOnly needs data to be non-null.
     */
    @Override
    public boolean isModified() {
        return data == null || "true".equals(data.fieldNullable)
                || isReadOnly() || !TextUtils.isEmpty(data.fieldValue);
    }

    protected boolean isReadOnly() {
        return "true".equals(data.fieldReadOnly);
    }

    protected abstract void resetViews(T data);

    protected abstract void updateViews(T data); // 此方法在setEntity中被回调

    protected abstract void showViews(T data);

}
