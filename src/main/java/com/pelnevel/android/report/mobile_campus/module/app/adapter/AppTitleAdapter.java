/*
 * Contains only the callback interface for an expand tap.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

/**
 * 应用分组标题
 */
public class AppTitleAdapter {

    public interface OnExpandClickListener {
        void onExpandClick();
    }
}
