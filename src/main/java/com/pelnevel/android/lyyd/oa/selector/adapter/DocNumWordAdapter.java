/*
 * Lists document number words by their text, taking the rows from a DocNumWord's content list.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumWord;

/**
 * 文号字号
 */
public class DocNumWordAdapter extends SelectListAdapter<DocNumWord.Entity> {

    public DocNumWordAdapter() {
        super(R.layout.mobile_campus_oa_subitem_doc_number);
    }

    /**
     * A null DocNumWord empties the list instead of failing.
     */
    public void setData(DocNumWord data) {
        setData(data == null ? null : data.content);
    }

    @Override
    String nameOf(DocNumWord.Entity item) {
        return item.text;
    }
}
