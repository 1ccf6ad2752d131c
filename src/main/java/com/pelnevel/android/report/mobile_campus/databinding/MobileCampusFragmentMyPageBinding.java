/*
 * An abstract binding for the my-page layout. It stores the two text views that the subclass
 * constructor finds, and passes zero so that no observable fields are tracked. setUser is the only
 * path by which user data reaches these views, and each subclass decides which of the two views it
 * fills.
 */
package com.pelnevel.android.report.mobile_campus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * mobile_campus_fragment_my_page 的数据绑定：用户名与身份标签
 */
public abstract class MobileCampusFragmentMyPageBinding extends ViewDataBinding {
    public final TextView userNameView;
    public final TextView userTypeView;

    protected MobileCampusFragmentMyPageBinding(Object bindingComponent, View root, TextView userNameView, TextView userTypeView) {
        super(bindingComponent, root, 0);
        this.userNameView = userNameView;
        this.userTypeView = userTypeView;
    }

    public abstract void setUser(UserEntity user);
}
