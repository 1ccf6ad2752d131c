/*
 * Base for popups whose content is a vertical LinearLayout holding one full-width, wrap-height
 * ListView. The popup listens to its own list's item clicks and calls initListView so the subclass
 * can set the adapter and look. It then installs the content and makes itself focusable and
 * dismissable by outside touches, over a transparent background.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 列表弹出窗口基类：内容为顶部的一个ListView，点击项回调onItemClick
 */
public abstract class AbstractBaseListPopup<T> extends PopupWindow implements AdapterView.OnItemClickListener {
    protected Context context;
    protected ListView listView;

    public AbstractBaseListPopup(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(this);
        // Runs inside the constructor, so a subclass's own field initializers have not run yet
        // when it is called.
        initListView();
        setContentView(root);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 设置列表外观
     */
    protected abstract void initListView();
}
