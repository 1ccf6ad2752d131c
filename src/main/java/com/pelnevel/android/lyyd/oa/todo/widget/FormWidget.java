/*
 * Contract for one form field: fill it from an entity, check it, give its empty-field message and
 * return its data.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;

public interface FormWidget<T extends FormEntity> {
    boolean init(T fieldItemData);
    String getEmptyMessage();
    boolean isValid();
    T getData();
    void setEntity(T entity);
    void attachEntity(T entity);
    boolean isModified();
}
