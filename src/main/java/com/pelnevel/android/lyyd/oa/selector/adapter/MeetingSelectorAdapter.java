/*
 * Lists meeting room levels by text, or by name where the text is empty; no row can be checked,
 * and rows with child data show the next mark.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.MeetingSelector;

/**
 * 会议室选择：an item with children opens its next level.
 */
public class MeetingSelectorAdapter extends SelectListAdapter<MeetingSelector> {

    public MeetingSelectorAdapter() {
        super(R.layout.mobile_campus_oa_meeting_view_item_selector);
    }

    @Override
    String nameOf(MeetingSelector item) {
        return TextUtils.isEmpty(item.text) ? item.name : item.text;
    }

    @Override
    boolean checkable(MeetingSelector item) {
        // The base adapter then makes the check box INVISIBLE, so it keeps its space in the row.
        return false;
    }

    @Override
    boolean hasNext(MeetingSelector item) {
        // Both null and empty child lists mean a row without a next level.
        return item.data != null && !item.data.isEmpty();
    }
}
