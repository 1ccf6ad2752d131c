/*
 * Wraps one inflated action button whose label comes from a ButtonMapListBean, whose click handler
 * is supplied by the caller, and whose enabled state follows onCheckChanged.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.view.CheckStateListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class ProcessStateButton extends BaseItemView implements CheckStateListener {
    private TextView button;
    public ProcessStateButton(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        // A false value disables the button, so clicks are ignored until a true value arrives.
        button.setEnabled(isChecked);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_state_btn,parent,false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // bindButton, setClickListener and onCheckChanged all use this field, so they work only
        // after bindViews has run.
        button = (TextView)view.findViewById(R.id.procedureBtn);
    }

    public void bindButton(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMapListBean){
        button.setText(buttonMapListBean.buttonName);
    }

    public void setClickListener(View.OnClickListener listener){
        button.setOnClickListener(listener);
    }
}
