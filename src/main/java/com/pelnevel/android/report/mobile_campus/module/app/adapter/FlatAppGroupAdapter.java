/*
 * Contains only the callback interface that reports a grid tap with the app and its group
 * position.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 平铺的应用分组
 */
public class FlatAppGroupAdapter {

    public interface OnGridItemClickListener {
        void onItemClick(AppBean appBean, int groupPosition);
    }
}
