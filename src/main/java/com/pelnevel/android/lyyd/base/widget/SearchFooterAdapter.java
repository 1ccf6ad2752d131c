/*
 * Provides the search footer item for BaseItemView by inflating its layout.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class SearchFooterAdapter extends BaseItemView{

    public SearchFooterAdapter(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup rootView) {
        // attachToRoot is false, so the view is returned unattached to rootView and only its
        // layout params come from it.
        return layoutInflater.inflate(R.layout.mobile_campus_base_view_search_footer, rootView, false);
    }
}
