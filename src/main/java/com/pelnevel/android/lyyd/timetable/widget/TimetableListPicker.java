/*
 * Thin subclass of YearPickerPopup that passes the current year, term, attended term list and
 * listener straight to it and adds no behaviour of its own.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.YearPickerPopup;

import java.util.List;

/**
 * 课表列表年份选择弹出列表框
 */

public class TimetableListPicker extends YearPickerPopup {
    public TimetableListPicker(Context context, int currentYear, int currentTerm, List<String> attendedTermList, OnYearSelectListener onYearSelectListener) {
        super(context, currentYear, currentTerm, attendedTermList, onYearSelectListener);
    }
}
