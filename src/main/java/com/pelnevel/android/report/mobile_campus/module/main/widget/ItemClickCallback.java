package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.view.View;

/**
 * 列表item点击回调
 */
public interface ItemClickCallback<T> {

    /**
     * item点击事件
     * @param view 被点击的view
     * @param data 被点击的数据
     * @param position 被点击的position
     */
    void onItemClick(View view, T data, int position);
}
