/*
 * Callback for an app grid click, reporting the view, its AppBean and groupTag.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.view.View;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * app矩阵列表监听
 */
public interface AppItemClickListener {

    void onItemClick(View view, AppBean appBean, int groupTag);
}
