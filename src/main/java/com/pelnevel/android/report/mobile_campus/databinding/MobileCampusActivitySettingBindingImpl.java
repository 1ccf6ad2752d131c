/*
 * A binding with no bound variables: it passes only the root view up, and the zero tells
 * ViewDataBinding there are no observable fields to track.
 */
package com.pelnevel.android.report.mobile_campus.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 无绑定变量的布局：只持有根视图
 */
public class MobileCampusActivitySettingBindingImpl extends ViewDataBinding {

    public MobileCampusActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
