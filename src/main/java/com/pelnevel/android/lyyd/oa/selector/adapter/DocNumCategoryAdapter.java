/*
 * Lists document number categories by their text, taking the rows from a DocNumCategory's content
 * list.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumCategory;

/**
 * 文号分类
 */
public class DocNumCategoryAdapter extends SelectListAdapter<DocNumCategory.Entity> {

    public DocNumCategoryAdapter() {
        super(R.layout.mobile_campus_oa_subitem_doc_number);
    }

    /**
     * A null DocNumCategory empties the list instead of failing.
     */
    public void setData(DocNumCategory data) {
        setData(data == null ? null : data.content);
    }

    @Override
    String nameOf(DocNumCategory.Entity item) {
        return item.text;
    }
}
