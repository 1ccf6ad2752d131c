/*
 * Lists years as checkable rows, passed straight to the base setData list.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumYear;

/**
 * 文号年度
 */
public class DocNumYearAdapter extends SelectListAdapter<DocNumYear> {

    public DocNumYearAdapter() {
        super(R.layout.mobile_campus_oa_subitem_doc_number);
    }

    @Override
    String nameOf(DocNumYear item) {
        // The int year is shown as its decimal text.
        return String.valueOf(item.year);
    }
}
