/*
 * Supplies a single AuthenticationCodeView as one vlayout section showing the code string passed
 * to the constructor. The view is created in onCreateViewHolder, which also records the parent's
 * context, and every bind resets both its layout params and its code.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.AuthenticationCodeView;

public class AuthenticationCodeAdapter extends DelegateAdapter.Adapter<AuthenticationCodeAdapter.CodeViewHolder> {

    /**
     * Context of the parent that last created a view; it stays null until onCreateViewHolder runs.
     */
    Context context;

    private String code;

    public AuthenticationCodeAdapter(String code) {
        this.code=code;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int i) {
        AuthenticationCodeView codeView =(AuthenticationCodeView)holder.itemView;
        // Applied on every bind so the view fills the parent's width and is only as tall as its
        // content needs.
        codeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        codeView.setCode(code);
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        return new CodeViewHolder(new AuthenticationCodeView(context));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 20;
    }

    static class CodeViewHolder extends RecyclerView.ViewHolder{

        public CodeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
