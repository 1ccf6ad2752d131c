/*
 * Inflates the search footer layout as a standalone item view with no bound fields or behavior of
 * its own.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

/**
 * 搜索布局 底部
 */
public class SearchFooter extends BaseItemView {

    public SearchFooter(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller decides when the view joins parent.
        return inflater.inflate(R.layout.mobile_campus_oa_view_search_footer, parent, false);
    }
}
