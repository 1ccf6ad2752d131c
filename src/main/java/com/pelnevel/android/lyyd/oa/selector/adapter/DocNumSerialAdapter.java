/*
 * Lists document serial numbers by their text, taking the rows from a DocNumSerialNo's content
 * list.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumSerialNo;

/**
 * 文号编号
 */
public class DocNumSerialAdapter extends SelectListAdapter<DocNumSerialNo.Entity> {

    public DocNumSerialAdapter() {
        super(R.layout.mobile_campus_oa_subitem_doc_number);
    }

    /**
     * A null DocNumSerialNo empties the list instead of failing.
     */
    public void setData(DocNumSerialNo data) {
        setData(data == null ? null : data.content);
    }

    @Override
    String nameOf(DocNumSerialNo.Entity item) {
        return item.text;
    }
}
