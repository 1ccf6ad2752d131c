/*
 * Base for item views. The constructor inflates the View through createView and then calls
 * bindViews, and getView returns that same View for the object's lifetime.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表/容器中的一项：构造时创建View（不加入root）并绑定子View
 */
public abstract class BaseItemView {
    private final View view;
    protected Context context;

    public BaseItemView(Context context, ViewGroup root) {
        this.context = context;
        // Both hooks run inside this constructor, before a subclass's own field initializers and
        // constructor body. Fields that a subclass reads in them are not assigned yet, and fields
        // with initializers that they assign get overwritten afterwards.
        view = createView(LayoutInflater.from(context), root);
        bindViews(view);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup root);

    /**
     * 查找并保存子View
     */
    protected void bindViews(View view) {
    }

    public View getView() {
        return view;
    }
}
