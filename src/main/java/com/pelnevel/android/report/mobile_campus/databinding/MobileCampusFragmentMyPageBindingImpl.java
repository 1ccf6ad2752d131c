/*
 * A concrete binding that looks up both text views by id on the root view. setUser fills only the
 * name view and never writes to the type view.
 */
package com.pelnevel.android.report.mobile_campus.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.R;

public class MobileCampusFragmentMyPageBindingImpl extends MobileCampusFragmentMyPageBinding {

    public MobileCampusFragmentMyPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.userNameView), root.findViewById(R.id.userTypeView));
    }

    @Override
    public void setUser(UserEntity user) {
        // A null user clears the name to an empty string instead of leaving the previous text on
        // screen.
        userNameView.setText(user == null ? "" : user.getUserName());
    }
}
