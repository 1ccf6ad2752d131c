/*
 * Adds onTodo for to-do entries to a callback that forwards position changes down the chain.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.callback;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;

public abstract class TodoCallback extends ForwardingCallback {

    public TodoCallback(PositionListener next) {
        super(next);
    }

    public abstract void onTodo(DataTodoBean entity);

}
