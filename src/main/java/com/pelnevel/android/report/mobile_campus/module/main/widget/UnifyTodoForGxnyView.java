/*
 * Adapts UnifyTodoView to a second data type and listener shape. setDatas copies a Data900Bean
 * into a Data16Bean through a Gson JSON round trip and then uses the parent's display, and the
 * listener overload wraps an OnMoreClickListener in the parent's OnMyClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * 统一待办卡片（GXNY）：数据为 Data900Bean，字段与 Data16Bean 同名，转换后按 UnifyTodoView 显示。
 */
public class UnifyTodoForGxnyView extends UnifyTodoView {

    public UnifyTodoForGxnyView(@NonNull Context context) {
        super(context);
    }

    public void setDatas(String key, MainList.Data900Bean data) {
        Gson gson = new Gson();
        // Fields are matched by JSON name: a Data900Bean field without a counterpart is dropped,
        // and a Data16Bean field with no source keeps its default.
        setDatas(key, gson.fromJson(gson.toJson(data), MainList.Data16Bean.class));
    }

    public void setOnMyClickListener(final OnMoreClickListener listener) {
        setOnMyClickListener(new OnMyClickListener() {
            @Override
            public void onMoreClick(View view) {
                // The wrapped listener is called directly on each click, so it must not be null.
                listener.onMoreClick(view);
            }
        });
    }

    public interface OnMoreClickListener {
        void onMoreClick(View view);
    }
}
