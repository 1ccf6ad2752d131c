/*
 * Builds an action button from the simple-button layout, labels it from a ButtonMapListBean and
 * picks a left-side icon from the button's id. The enabled state follows onCheckChanged, and the
 * field is filled in bindViews, so bindButton needs that step done first.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.view.CheckStateListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class ProcessTempSaveButton extends BaseItemView implements CheckStateListener {

    private TextView button;

    public ProcessTempSaveButton(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        button.setEnabled(isChecked);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_simple_btn,parent,false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        button = (TextView)view.findViewById(R.id.procedure_temp_save);
    }

    public void bindButton(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMapListBean){
        button.setText(buttonMapListBean.buttonName);
        // Starts as null, so an id that matches no case removes any left icon set earlier.
        Drawable drawable = null;
        // buttonId must not be null, because a switch on a null String throws
        // NullPointerException; BU1004 and BU1008 share one icon.
        switch (buttonMapListBean.buttonId){
            case "BU1002" :
                drawable = context.getResources().getDrawable(R.mipmap.mobile_campus_oa_save);
                break;
            case "BU1004" :
            case "BU1008" :
                drawable = context.getResources().getDrawable(R.mipmap.mobile_campus_oa_fallback);
                break;
            case "BU1006" :
                drawable = context.getResources().getDrawable(R.mipmap.mobile_campus_oa_backtob);
                break;
        }
        // Uses the drawable's own size as its bounds and places it before the label.
        button.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }
}
