/*
 * Item view that only supplies a fixed header layout to BaseItemView, adding no fields or
 * behaviour of its own.
 */
package com.pelnevel.android.lyyd.contact.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class SearchHeaderView extends BaseItemView {

    public SearchHeaderView(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false: root only supplies layout params, and adding the view is left to
        // the caller.
        return inflater.inflate(R.layout.mobile_campus_contact_view_search_header, root, false);
    }
}
